package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class LocalPrefs {

    /**
     * All LocalPrefs calls use mode 0 (private), so they do not reload changes written by other
     * processes.
     */
    private static final SharedPreferences getPreferences(final Context context, final String name) {
        final Context applicationContext = context.getApplicationContext();
        final Context target;
        if (applicationContext != null) {
            target = applicationContext;
        }
        else {
            target = context;
        }
        return target.getSharedPreferences(name, 0);
    }

    public static Map<String, ?> getAll(Context context, String name) {
        return getPreferences(context, name).getAll();
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return getPreferences(context, name).getString(key, defValue);
    }

    public static Set<String> getStringSet(Context context, String name, String key) {
        return getPreferences(context, name).getStringSet(key, null);
    }

    public static int getInt(Context context, String name, String key, int defValue) {
        return getPreferences(context, name).getInt(key, defValue);
    }

    public static long getLong(Context context, String name, String key, long defValue) {
        return getPreferences(context, name).getLong(key, defValue);
    }

    public static float getFloat(Context context, String name, String key, float defValue) {
        return getPreferences(context, name).getFloat(key, defValue);
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return getPreferences(context, name).getBoolean(key, defValue);
    }

    /**
     * Single-value writes use apply, which returns before the disk write finishes.
     */
    public static void putString(Context context, String name, String key, String value) {
        final SharedPreferences prefs = getPreferences(context, name);
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static void putInt(Context context, String name, String key, int value) {
        final SharedPreferences prefs = getPreferences(context, name);
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static void putLong(Context context, String name, String key, long value) {
        final SharedPreferences prefs = getPreferences(context, name);
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public static void putFloat(Context context, String name, String key, float value) {
        final SharedPreferences prefs = getPreferences(context, name);
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putFloat(key, value);
        edit.apply();
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        final SharedPreferences prefs = getPreferences(context, name);
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static void putStringSet(Context context, String name, String key, Set<String> values) {
        final SharedPreferences prefs = getPreferences(context, name);
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putStringSet(key, values);
        edit.apply();
    }

    public static void remove(Context context, String name, String key) {
        final SharedPreferences prefs = getPreferences(context, name);
        final SharedPreferences.Editor edit = prefs.edit();
        edit.remove(key);
        edit.apply();
    }

    /**
     * Every value is cast to String, so a non-String value throws ClassCastException before
     * anything is committed.
     */
    public static void putAllStrings(Context context, String name, Map values) {
        final SharedPreferences prefs = getPreferences(context, name);
        final SharedPreferences.Editor edit = prefs.edit();
        final Iterator<String> iterator = (Iterator<String>)values.keySet().iterator();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            edit.putString(key, (String) values.get(key));
        }
        // commit blocks until the write is on disk, unlike the single-value writers.
        edit.commit();
    }

    /**
     * Only Integer, String, Long, Float and Boolean values are stored; other types, including
     * null, are skipped without error.
     */
    public static void putAll(Context context, String name, Bundle bundle) {
        final SharedPreferences prefs = getPreferences(context, name);
        final SharedPreferences.Editor edit = prefs.edit();
        final Set<String> keys = bundle.keySet();
        for (final String key : keys) {
            final Object value = bundle.get(key);
            if (value instanceof Integer) {
                edit.putInt(key, (int)value);
            }
            else if (value instanceof String) {
                edit.putString(key, (String)value);
            }
            else if (value instanceof Long) {
                edit.putLong(key, (long)value);
            }
            else if (value instanceof Float) {
                edit.putFloat(key, (float)value);
            }
            else {
                if (!(value instanceof Boolean)) {
                    continue;
                }
                edit.putBoolean(key, (boolean)value);
            }
        }
        // Synchronous write so the whole bundle is persisted together before returning.
        edit.commit();
    }

    public static void clear(Context context, String name) {
        final SharedPreferences prefs = getPreferences(context, name);
        final SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.apply();
    }

    public static boolean contains(Context context, String name, String key) {
        return getPreferences(context, name).contains(key);
    }
}
