package com.ads.sdk;

import android.content.Context;

/**
 * Settings read from a properties file among the app's assets; a missing, empty or malformed value
 * gives the caller's default.
 */
public class LegacyConfig {
    protected final Context context;
    private final String fileName;

    public LegacyConfig(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public String getValueOrDefault(String key, String defaultValue) {
        return PropReader.readPropOrDefault(fileName, key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(getValueOrDefault(key, String.valueOf(defaultValue)).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(getValueOrDefault(key, String.valueOf(defaultValue)).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
