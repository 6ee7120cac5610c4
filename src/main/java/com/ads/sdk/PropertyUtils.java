package com.ads.sdk;

import android.text.TextUtils;

public class PropertyUtils {

    /**
     * Any exception from the lookup yields null, so callers cannot tell a missing key from a
     * failure.
     */
    public static String getString(String fileName, String key) {
        String value = null;
        try {
            value = AppContext.getAssetProperty(fileName, key, null);
        } catch (Exception e) {
        }
        return value;
    }

    public static String getStringOrDefault(String fileName, String key, String defaultValue) {
        String value = getString(fileName, key);
        return !TextUtils.isEmpty(value) ? value : defaultValue;
    }

    public static boolean getBoolean(String fileName, String key, boolean defValue) {
        String value = getString(fileName, key);
        // With default true, only "0" turns it off; with default false, only "1" turns it on.
        // Missing or other values keep the default.
        return defValue ? !TextUtils.equals(value, "0") : TextUtils.equals(value, "1");
    }

    /**
     * Null or unparsable values leave defValue unchanged.
     */
    public static int getInt(String fileName, String key, int defValue) {
        String value = getString(fileName, key);
        try {
            defValue = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return defValue;
    }

    /**
     * Null or unparsable values leave defValue unchanged.
     */
    public static long getLong(String fileName, String key, long defValue) {
        String value = getString(fileName, key);
        try {
            defValue = Long.parseLong(value);
        } catch (Exception e) {
        }
        return defValue;
    }

    public static float getFloat(String fileName, String key, float defValue) {
        String value = getString(fileName, key);
        try {
            defValue = Float.parseFloat(value);
        } catch (Exception e) {
        }
        return defValue;
    }
}
