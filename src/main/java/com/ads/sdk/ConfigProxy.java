package com.ads.sdk;

import org.dorravio.library.CloudConfig;

public class ConfigProxy {
    public static float getFloat(String file, String key, float defaultValue) {
        try {
            // The default is passed as a string so a missing key still parses; any parse or lookup
            // failure returns defaultValue.
            return Float.parseFloat(CloudConfig.get(file, key, String.valueOf(defaultValue)));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int getInt(String filePath, String key, int defaultValue) {
        return CloudConfig.get(filePath, key, defaultValue);
    }

    public static String getString(String filePath, String key, String defaultValue) {
        return CloudConfig.get(filePath, key, defaultValue);
    }

    public static long getLong(String file, String key, long defaultValue) {
        return CloudConfig.get(file, key, defaultValue);
    }
}
