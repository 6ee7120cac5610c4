package com.ads.sdk;

import android.content.Context;

/**
 * The antivirus settings and scan history (guide shown, first and last scan, real-time
 * protection, database updates), kept in the antivirus' own preferences file.
 */
public class AntiVirusPrefs {
    private static final String PREFS_NAME = "antivirus_prefs";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return LocalPrefs.getBoolean(context, PREFS_NAME, key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        LocalPrefs.putBoolean(context, PREFS_NAME, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return LocalPrefs.getInt(context, PREFS_NAME, key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        LocalPrefs.putInt(context, PREFS_NAME, key, value);
    }

    public static long getLong(Context context, String key, long defValue) {
        return LocalPrefs.getLong(context, PREFS_NAME, key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        LocalPrefs.putLong(context, PREFS_NAME, key, value);
    }
}
