package org.zenlatec.analytics;

import org.dorravio.library.CloudConfig;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the analytics switches. load() takes a snapshot of all of them from the cloud config;
 * until then, and for a switch missing from the snapshot, the cloud config is read on each call.
 */
public final class FeatureSwitch {
    private static final Map<InstallIntervalConfig, Long> values = new EnumMap<>(InstallIntervalConfig.class);

    private FeatureSwitch() {
    }

    /** Takes a fresh snapshot of every switch. */
    public static void load() {
        Map<InstallIntervalConfig, Long> fresh = new EnumMap<>(InstallIntervalConfig.class);
        for (InstallIntervalConfig key : InstallIntervalConfig.values()) {
            fresh.put(key, read(key));
        }
        synchronized (values) {
            values.clear();
            values.putAll(fresh);
        }
    }

    public static long getLong(InstallIntervalConfig key) {
        synchronized (values) {
            Long value = values.get(key);
            if (value != null) {
                return value;
            }
        }
        return read(key);
    }

    /** A switch is on when its value is 1. */
    public static boolean isEnabled(InstallIntervalConfig key) {
        return getLong(key) == 1L;
    }

    private static long read(InstallIntervalConfig key) {
        return CloudConfig.getLong(key.name(), key.defaultValue);
    }
}
