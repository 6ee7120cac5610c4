package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

/**
 * Per feed item (by its composite key): when it was last shown, and how many times it was shown
 * and clicked today. A count read on a later day than it was last raised reads 0.
 */
public class FeedDisplayStats {
    private static final String PREFS = "feed_item_info";

    private static SharedPreferences prefs() {
        return AppContext.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long getLastDisplayTime(String key) {
        return prefs().getLong(key + "_last_display", 0L);
    }

    public static void saveLastDisplayTime(String key) {
        prefs().edit().putLong(key + "_last_display", System.currentTimeMillis()).apply();
    }

    public static int getDisplayCountToday(String key) {
        return countToday(key + "_display");
    }

    public static void incrementDisplayCount(String key) {
        increment(key + "_display");
    }

    public static int getClickTimesToday(String key) {
        return countToday(key + "_click");
    }

    public static void incrementClickTimes(String key) {
        increment(key + "_click");
    }

    private static int countToday(String name) {
        SharedPreferences p = prefs();
        return DateUtils.isToday(p.getLong(name + "_day", 0L)) ? p.getInt(name + "_count", 0) : 0;
    }

    private static synchronized void increment(String name) {
        int count = countToday(name) + 1;
        prefs().edit().putInt(name + "_count", count).putLong(name + "_day", System.currentTimeMillis()).apply();
    }
}
