package com.galmera.locker.sdk;

import com.ads.sdk.PropertyUtils;

/**
 * The lock screen's ad settings, read from its property file with a default for each: whether
 * ads show, the ad account and place, how often the card reloads, and the blink of a new ad
 * (show/hide/show/hide steps out of one cycle).
 */
public class AdConfig {
    private static final String FILE = "l_a_c_l.prop";

    public static boolean isAdEnabled() {
        return LockerAdConfig.isEnabled();
    }

    public static String getAppId() {
        return PropertyUtils.getStringOrDefault(FILE, "app_id", "");
    }

    public static String getAppKey() {
        return PropertyUtils.getStringOrDefault(FILE, "app_key", "");
    }

    public static String getPositionId() {
        return PropertyUtils.getStringOrDefault(FILE, "position_id", "");
    }

    /** The position tried when the main one fills no ad; empty for none. */
    public static String getBackupPositionId() {
        return PropertyUtils.getStringOrDefault(FILE, "backup_position_id", "");
    }

    public static boolean isCacheEnabled() {
        return PropertyUtils.getBoolean(FILE, "cache_enable", true);
    }

    public static boolean isAutoRefreshEnabled() {
        return PropertyUtils.getBoolean(FILE, "refresh_enable", true);
    }

    public static long getRefreshDelay() {
        return PropertyUtils.getLong(FILE, "refresh_delay_ms", 30000L);
    }

    public static long getLongRefreshDelay() {
        return PropertyUtils.getLong(FILE, "refresh_long_delay_ms", 120000L);
    }

    public static int getBlinkMaxValue() {
        return PropertyUtils.getInt(FILE, "blink_max", 880);
    }

    public static int getBlinkFirstShowEnd() {
        return PropertyUtils.getInt(FILE, "blink_show_1", 200);
    }

    public static int getBlinkFirstHideEnd() {
        return PropertyUtils.getInt(FILE, "blink_hide_1", 300);
    }

    public static int getBlinkSecondShowEnd() {
        return PropertyUtils.getInt(FILE, "blink_show_2", 500);
    }

    public static int getBlinkSecondHideEnd() {
        return PropertyUtils.getInt(FILE, "blink_hide_2", 600);
    }
}
