package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The analytics' and updater's own preferences file. Calls without a context use the
 * application's (AppContext), so they work only after the app has set it.
 */
public final class SharedPrefsHelper {
    private static final String FILE = "alex_prefs";

    private SharedPrefsHelper() {
    }

    public static SharedPreferences getPreferences() {
        return getPreferences(AppContext.getAppContext());
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return getInt(AppContext.getAppContext(), key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        putInt(AppContext.getAppContext(), key, value);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getLong(AppContext.getAppContext(), key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static Set<String> getStringSet(String key, Set<String> defValue) {
        return getPreferences().getStringSet(key, defValue);
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
