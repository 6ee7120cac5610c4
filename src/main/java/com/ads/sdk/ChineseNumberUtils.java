package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ChineseNumberUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isEmpty(CharSequence input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 4849,
                new Class[]{CharSequence.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (input == null || input.length() == 0)
            return true;
        return false;
    }

    /**
     * Index i holds digit i+1, so zero has no entry.
     */
    public static final char[] digitChars = {'一', '二', '三', '四', '五',
            '六', '七', '八', '九'};

    /**
     * Unit for each place of a four-digit group, highest place first; the ones place has none.
     */
    public static final String[] unitNames = {"千", "百", "十", ""};
    public static final String[] bigUnitNames = {"万", "亿"};

    /**
     * Returns null for null or empty text, never an empty array; spliter is treated as a regex.
     */
    public static String[] splitSafe(String text, String spliter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, spliter}, null, changeQuickRedirect, true,
                4853, new Class[]{String.class, String.class}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        String[] result = null;

        if (!isEmpty(text)) {
            result = text.split(spliter);
        }

        return result;
    }

}
