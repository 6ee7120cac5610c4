package com.ads.sdk;

import android.text.format.DateUtils;

public class FeedModuleStats {
    private static final String KEY_DISPLAY_COUNT_TODAY = "KEY_DISPLAY_COUNT_TODAY";
    private static final String KEY_TOTAL_MESSAGE_COUNT_TODAY = "KEY_TOTAL_MESSAGE_COUNT_TODAY";

    public static void addTotalMessages(int count) {
        long lastDisplayTime = getLastDisplayTime();
        // A stored time of 0 means nothing was ever displayed, so the stored count is kept; a
        // display on an earlier day restarts the total from zero.
        int baseCount = (lastDisplayTime == 0 || DateUtils.isToday(lastDisplayTime)) ? getTotalMessageCountToday() : 0;
        setTotalMessageCountToday(baseCount + count);
    }

    /**
     * Returns 0 when no display has been recorded yet; the daily counters treat 0 as "still
     * today".
     */
    public static long getLastDisplayTime() {
        return PrefsUtils.getLong(AppContext.getAppContext(), "feed_module_info", "LAST_DISPLAY_FEED_MODULE", 0L);
    }

    public static void setDisplayCountToday(int count) {
        PrefsUtils.putInt(AppContext.getAppContext(), "feed_module_info", KEY_DISPLAY_COUNT_TODAY, count);
    }

    /**
     * Only this write moves the day boundary, so counters keep rolling over by the day of the last
     * display, not of the last increment.
     */
    public static void recordDisplay() {
        PrefsUtils.putLong(AppContext.getAppContext(), "feed_module_info", "LAST_DISPLAY_FEED_MODULE", System.currentTimeMillis());
    }

    public static int getDisplayCountToday() {
        return PrefsUtils.getInt(AppContext.getAppContext(), "feed_module_info", KEY_DISPLAY_COUNT_TODAY, 0);
    }

    public static void setTotalMessageCountToday(int count) {
        PrefsUtils.putInt(AppContext.getAppContext(), "feed_module_info", KEY_TOTAL_MESSAGE_COUNT_TODAY, count);
    }

    /**
     * Same rollover rule as addTotalMessages: the count restarts at 1 when the last display fell
     * on an earlier day.
     */
    public static void incrementDisplayCount() {
        long lastDisplayTime = getLastDisplayTime();
        int baseCount = (lastDisplayTime == 0 || DateUtils.isToday(lastDisplayTime)) ? getDisplayCountToday() : 0;
        setDisplayCountToday(baseCount + 1);
    }

    public static int getTotalMessageCountToday() {
        return PrefsUtils.getInt(AppContext.getAppContext(), "feed_module_info", KEY_TOTAL_MESSAGE_COUNT_TODAY, 0);
    }
}
