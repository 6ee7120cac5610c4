package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * One cloud config file (a properties file such as "hulk_ad_config.prop"): its values come from
 * the cloud config that the app registered with AdRegistry, else from the copy of the file that
 * ships in the assets.
 */
public class ConfigFile {

    protected final Context context;
    protected final String fileName;

    public ConfigFile(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    /** The value of key, or null. */
    public String getValue(String key) {
        AdRegistry.ConfigDelegate delegate = AdRegistry.getConfigDelegate();
        if (delegate != null) {
            String value = delegate.getConfigValue(fileName, key);
            if (value != null) {
                return value;
            }
        }
        return AppContext.getAppContext() != null ? AppContext.getAssetProperty(fileName, key, null) : null;
    }

    public String getValueOrDefault(String key, String defaultValue) {
        String value = getValue(key);
        return value != null ? value : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        return getValueOrDefault(key, defaultValue);
    }

    public String getStringValue(String key, String defaultValue) {
        return getValueOrDefault(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        String value = getValue(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public int getIntValue(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        String value = getValue(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long getLongValue(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }
}
