package com.ads.sdk;

import android.text.format.DateUtils;

/**
 * Same counters as FeedModuleStats, kept per group by prefixing every key with the group name, so
 * names must not be prefixes that collide.
 */
public class FeedGroupStats {

    public static void addTotalMessages(String groupName, int count) {
        long lastDisplayTime = getLastDisplayTime(groupName);
        // A zero time keeps the stored total, so totals added before any display still accumulate.
        int baseCount = (lastDisplayTime == 0 || DateUtils.isToday(lastDisplayTime)) ? getTotalMessageCountToday(groupName) : 0;
        setTotalMessageCountToday(baseCount + count, groupName);
    }

    public static long getLastDisplayTime(String groupName) {
        return PrefsUtils.getLong(AppContext.getAppContext(), "feed_group_info", groupName + "LAST_DISPLAY_FEED_MODULE", 0L);
    }

    /**
     * Unlike addTotalMessages there is no zero check here; a group never displayed starts from 1
     * rather than the stored count.
     */
    public static void incrementDisplayCount(String groupName) {
        setDisplayCountToday((DateUtils.isToday(getLastDisplayTime(groupName)) ? getDisplayCountToday(groupName) : 0) + 1, groupName);
    }

    public static void setDisplayCountToday(int count, String groupName) {
        PrefsUtils.putInt(AppContext.getAppContext(), "feed_group_info", groupName + "KEY_DISPLAY_COUNT_TODAY", count);
    }

    public static void recordDisplay(String groupName) {
        PrefsUtils.putLong(AppContext.getAppContext(), "feed_group_info", groupName + "LAST_DISPLAY_FEED_MODULE", System.currentTimeMillis());
    }

    public static int getDisplayCountToday(String groupName) {
        return PrefsUtils.getInt(AppContext.getAppContext(), "feed_group_info", groupName + "KEY_DISPLAY_COUNT_TODAY", 0);
    }

    public static void setTotalMessageCountToday(int count, String groupName) {
        PrefsUtils.putInt(AppContext.getAppContext(), "feed_group_info", groupName + "KEY_TOTAL_MESSAGE_COUNT_TODAY", count);
    }

    public static int getTotalMessageCountToday(String groupName) {
        return PrefsUtils.getInt(AppContext.getAppContext(), "feed_group_info", groupName + "KEY_TOTAL_MESSAGE_COUNT_TODAY", 0);
    }
}
