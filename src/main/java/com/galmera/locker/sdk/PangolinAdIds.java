package com.galmera.locker.sdk;

import com.ads.sdk.PropertyUtils;

/**
 * The Pangle ad code ids of the locker's news feed (ChargingPangolinFeedView), read from the
 * locker's cloud config under the same names the content tabs use; empty when not configured.
 */
public class PangolinAdIds {
    private static final String FILE = "locker_cg.prop";

    private static String get(String key) {
        return PropertyUtils.getStringOrDefault(FILE, key, "");
    }

    public static String getNewsListCodeId() {
        return get("adNewsListCodeId");
    }

    public static String getNewsFirstCodeId() {
        return get("adNewsFirstCodeId");
    }

    public static String getNewsSecondCodeId() {
        return get("adNewsSecondCodeId");
    }

    public static String getVideoFirstCodeId() {
        return get("adVideoFirstCodeId");
    }

    public static String getVideoSecondCodeId() {
        return get("adVideoSecondCodeId");
    }

    public static String getRelatedCodeId() {
        return get("adRelatedCodeId");
    }

    public static String getNewsDrawCodeId() {
        return get("adNewsDrawCodeId");
    }
}
