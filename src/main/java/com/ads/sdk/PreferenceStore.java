package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The request-parameter module's own preferences: stored flags and ids, and the ids that are made
 * once per name and then kept.
 */
public final class PreferenceStore {
    private static final String PREFS_NAME = "ads_param_prefs";

    private PreferenceStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The id stored under name; the first call makes a random one and stores it. */
    public static synchronized String getUniqueId(Context context, String name) {
        String id = getString(context, name, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            putString(context, name, id);
        }
        return id;
    }
}
