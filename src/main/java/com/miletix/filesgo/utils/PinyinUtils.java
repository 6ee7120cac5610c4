package com.miletix.filesgo.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinyinUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isChineseLocale(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44264, new Class[]{Context.class}, Boolean.TYPE);
        // Matches by language suffix, such as "zh".
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : context.getResources().getConfiguration().locale.getLanguage().endsWith("zh");
    }


    public static boolean startsWithChinese(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 44265, new Class[]{String.class}, Boolean.TYPE);
        // Throws on an empty or null string; true when the first char has a pinyin reading.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : PinyinHelper.toHanyuPinyinStringArray(text.charAt(0)) != null;
    }


    public static String getFirstLetter(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 44266, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Text must be non-empty, or charAt throws.
        char firstChar = text.charAt(0);
        String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(firstChar);
        String letter;
        if (pinyinArray == null) {
            // lower-case latin letters are turned into upper-case ones
            char upperChar = (firstChar >= 'a' && firstChar <= 'z') ? (char) (firstChar - 32) : firstChar;
            if (upperChar >= 'A' && upperChar <= 'Z') {
                letter = String.valueOf(upperChar);
            } else {
                // Digits, symbols and other scripts fall under "#".
                letter = "#";
            }
        } else {
            // Uppercases the first letter of the first reading, assuming it is a lower-case ASCII
            // letter.
            letter = String.valueOf((char) (pinyinArray[0].charAt(0) - 32));
        }
        return letter == null ? "?" : letter;
    }

    public static String getPinyin(char c) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Character(c)}, null, changeQuickRedirect, true, 44267, new Class[]{Character.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(c);
        // Null for characters with no reading; with several readings only the first is returned.
        if (pinyinArray == null) {
            return null;
        }
        return pinyinArray[0];
    }
}
