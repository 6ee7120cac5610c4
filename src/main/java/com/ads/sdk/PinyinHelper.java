package com.ads.sdk;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;

/**
 * Splits a label into search tokens: each Chinese character becomes its pinyin (first reading,
 * lower case, no tone) and each run of other letters or digits stays a word; spaces separate.
 */
public class PinyinHelper {
    private static final PinyinHelper instance = new PinyinHelper();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static PinyinHelper getInstance() {
        return instance;
    }

    public ArrayList<Entry> getEntries(String text) {
        ArrayList<Entry> entries = new ArrayList<>();
        if (text == null) {
            return entries;
        }
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String pinyin = toPinyin(c);
            if (pinyin != null || Character.isWhitespace(c)) {
                addWord(entries, word);
                if (pinyin != null) {
                    entries.add(new Entry(pinyin));
                }
            } else {
                word.append(c);
            }
        }
        addWord(entries, word);
        return entries;
    }

    private static void addWord(ArrayList<Entry> entries, StringBuilder word) {
        if (word.length() > 0) {
            entries.add(new Entry(word.toString()));
            word.setLength(0);
        }
    }

    private String toPinyin(char c) {
        if (c < 0x4E00 || c > 0x9FFF) {
            return null;
        }
        try {
            String[] readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            return readings == null || readings.length == 0 ? null : readings[0];
        } catch (Exception e) {
            return null;
        }
    }

    /** One token: its pinyin (or the word itself) and its initial letter. */
    public static class Entry {
        public final String pinyin;
        public final String initials;

        Entry(String pinyin) {
            this.pinyin = pinyin;
            this.initials = pinyin.substring(0, 1);
        }
    }
}
