package com.zenlenix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The running totals shown on the "me" page: bytes cleaned so far and days since first use. */
public class CleanStatsUtils {
    private static final String PREFS = "clean_stats";
    private static final String KEY_TOTAL = "clean_total";
    private static final String KEY_FIRST_DAY = "first_day";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Adds a cleaned size (bytes) to the total; sizes of zero or less are ignored. */
    public static synchronized void addCleanSize(Context context, long size) {
        if (context == null || size <= 0) {
            return;
        }
        prefs(context).edit().putLong(KEY_TOTAL, getCleanTotal(context) + size).apply();
    }

    public static long getCleanTotal(Context context) {
        return prefs(context).getLong(KEY_TOTAL, 0L);
    }

    /** The total as {number, unit}. */
    public static String[] getCleanTotalText(Context context) {
        return StorageUtils.splitSizeParts(getCleanTotal(context));
    }

    /** Records the first day of use once. */
    public static void saveFirstDayIfAbsent(Context context) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains(KEY_FIRST_DAY)) {
            sp.edit().putLong(KEY_FIRST_DAY, System.currentTimeMillis()).apply();
        }
    }

    /** Days of use, counting the first day as day 1. */
    public static int getUseDays(Context context) {
        saveFirstDayIfAbsent(context);
        long first = prefs(context).getLong(KEY_FIRST_DAY, System.currentTimeMillis());
        return (int) (Math.max(0, System.currentTimeMillis() - first) / DAY) + 1;
    }
}
