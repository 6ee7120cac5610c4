package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

/**
 * The stored settings of the cloud-config core: by default the "loki_kws_pref" store, where the
 * server's settings (such as the sync intervals "asit" and "fsit") are saved; or a named store.
 */
public final class CloudConfigPrefs {
    public static final CloudConfigPrefs INSTANCE = new CloudConfigPrefs();
    private static final String NAME = "loki_kws_pref";

    private CloudConfigPrefs() {
    }

    public static long getLong(Context context, String key, long defValue) {
        return PrefsUtils.getLong(context, NAME, key, defValue);
    }

    /** Saves the server's settings of a sync answer (the token "t", the interval "asit", "adc"). */
    public static void save(Context context, Bundle settings) {
        PrefsUtils.putBundle(context, NAME, settings);
    }

    public static long getLong2(Context context, String key, long defValue) {
        return getLong(context, key, defValue);
    }

    public static void putLong2(Context context, String key, long value) {
        PrefsUtils.putLong(context, NAME, key, value);
    }

    /** 0 when nothing was stored yet. */
    public static int getInt2(Context context, String key) {
        return PrefsUtils.getInt(context, NAME, key, 0);
    }

    public static void putInt2(Context context, String key, int value) {
        PrefsUtils.putInt(context, NAME, key, value);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        PrefsUtils.putBoolean(context, NAME, key, value);
    }

    /** The smaller of the two stored positive values, or 0 when neither is set. */
    public static long getMinLong(Context context, String key1, String key2) {
        long a = getLong(context, key1, 0L);
        long b = getLong(context, key2, 0L);
        if (a <= 0) {
            return Math.max(b, 0L);
        }
        return b <= 0 ? a : Math.min(a, b);
    }

    public static boolean containsKey(Context context, String name, String key) {
        Map<String, ?> all = PrefsUtils.getAll(context, name);
        return all != null && all.containsKey(key);
    }

    public static String getStringFrom(Context context, String name, String key) {
        return PrefsUtils.getString(context, name, key, null);
    }
}
