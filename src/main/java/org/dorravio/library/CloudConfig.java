package org.dorravio.library;

import android.content.Context;

import com.ads.sdk.AdRegistry;
import com.ads.sdk.AppContext;
import com.ads.sdk.AssetFileReader;

import java.io.InputStream;

/**
 * Reads the cloud configuration: the value of a key in a named config file (a ".prop" file) as the
 * registered config delegate holds it (the updated copy of the file), else as the file shipped in
 * the app's assets holds it, else the caller's default. Calls without a file name read the app's
 * default config. A value that does not parse as the asked type gives the default.
 * An instance is the SDK's start settings (its sync hosts).
 */
public class CloudConfig {

    /** A config module listener; the same as {@link CloudSdk.ConfigListener}. */
    public interface ConfigUpdateListener extends CloudSdk.ConfigListener {
    }

    /** A config file listener; the same as {@link CloudSdk.FileUpdateListener}. */
    public interface FileUpdateListener extends CloudSdk.FileUpdateListener {
    }

    private final String host;
    private final String defaultHost;

    /**
     * The SDK's start settings as CloudBridge.init takes them: the sync server's host, and the
     * host to fall back on when neither it nor the cloud names one (either may be null).
     */
    public CloudConfig(String host, String defaultHost) {
        this.host = host;
        this.defaultHost = defaultHost;
    }

    public String getHost() {
        return host;
    }

    public String getDefaultHost() {
        return defaultHost;
    }

    /** The raw value, or defaultValue when neither the cloud copy nor the asset holds the key. */
    public static String get(String file, String key, String defaultValue) {
        AdRegistry.ConfigDelegate delegate = AdRegistry.getConfigDelegate();
        if (delegate != null) {
            String value = delegate.getConfigValue(file, key);
            if (value != null) {
                return value;
            }
        }
        if (file != null && AppContext.getAppContext() != null) {
            return AppContext.getAssetProperty(file, key, defaultValue);
        }
        return defaultValue;
    }

    public static int get(String file, String key, int defaultValue) {
        try {
            return Integer.parseInt(get(file, key, String.valueOf(defaultValue)).trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long get(String file, String key, long defaultValue) {
        try {
            return Long.parseLong(get(file, key, String.valueOf(defaultValue)).trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int getInt(String file, String key, int defaultValue) {
        return get(file, key, defaultValue);
    }

    public static String getString(String file, String key, String defaultValue) {
        return get(file, key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return get(null, key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return get(null, key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return get(null, key, defaultValue);
    }

    /** Opens the named config file: its updated copy when one was fetched, else the asset; null if neither exists. */
    public static InputStream getConfigFile(String name) {
        Context context = AppContext.getAppContext();
        if (context == null) {
            return null;
        }
        try {
            return AssetFileReader.open(context, name);
        } catch (Exception e) {
            return null;
        }
    }
}
