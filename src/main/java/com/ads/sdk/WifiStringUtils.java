package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WifiStringUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The char codes are used only as given here and nowhere else in this file.
     */
    private static final char[] chineseDigits = {19968, 20108, 19977, 22235, 20116, 20845, 19971, 20843, 20061};
    private static final String[] largeUnits = {"万", "亿"};
    private static final String[] smallUnits = {"千", "百", "十", ""};

    public static boolean isEmpty(CharSequence charSequence) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{charSequence}, null, redirect, true, 32868, new Class[]{CharSequence.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // A null sequence counts as empty, just like a length of zero.
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * The separator is a regular expression, as in String.split. Null or empty text returns null,
     * not an empty array, so callers must null-check.
     */
    public static String[] split(String text, String separator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text, separator}, null, redirect, true, 32872, new Class[]{String.class, String.class}, String[].class);
            if (proxy.isSupported) {
                return (String[]) proxy.result;
            }
        }
        if (isEmpty(text)) {
            return null;
        }
        return text.split(separator);
    }
}
