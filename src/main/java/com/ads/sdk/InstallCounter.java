package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Counts, per update (package and version code), how often the update was offered, and when its
 * notification was last shown: an update is prompted at most MAX_PROMPTS times and notified at
 * most once a day.
 */
public final class InstallCounter {
    private static final String PREFS = "install_counter";
    static final int MAX_PROMPTS = 3;
    static final long NOTIFY_INTERVAL = TimeUnit.DAYS.toMillis(1);

    private InstallCounter() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(PluginInfo info) {
        return info.packageName + "_" + info.versionCode;
    }

    public static boolean shouldShow(Context context, PluginInfo info) {
        return prefs(context).getInt("count_" + key(info), 0) < MAX_PROMPTS;
    }

    public static void incrementCount(Context context, PluginInfo info) {
        SharedPreferences sp = prefs(context);
        String k = "count_" + key(info);
        sp.edit().putInt(k, sp.getInt(k, 0) + 1).apply();
    }

    public static boolean isIntervalElapsed(Context context, PluginInfo info) {
        long last = prefs(context).getLong("notified_" + key(info), 0L);
        return System.currentTimeMillis() - last >= NOTIFY_INTERVAL;
    }

    public static void recordNotified(Context context, PluginInfo info) {
        prefs(context).edit().putLong("notified_" + key(info), System.currentTimeMillis()).apply();
    }
}
