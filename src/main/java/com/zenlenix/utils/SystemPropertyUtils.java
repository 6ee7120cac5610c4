package com.zenlenix.utils;

import android.text.TextUtils;

/**
 * System properties with a fallback value.
 */
public class SystemPropertyUtils {

    /** The property's value, or defaultValue when it is unset, empty or cannot be read. */
    public static String get(String key, String defaultValue) {
        String value = com.ads.sdk.SystemPropertyUtils.getSystemProperty(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
