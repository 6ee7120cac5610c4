package org.odin;

/**
 * The device-id service's settings: its server addresses, and typed lookups of its tunable values
 * (a subclass may read them from the cloud config; by default each lookup gives the caller's default).
 */
public abstract class OdinSettings {
    public abstract String getUserServerUrl();

    public abstract String getDsServerUrl();

    public abstract String getDdServerUrl();

    public long getLong(String key, long defaultValue) {
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
