package com.miletix.filesgo.utils;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import com.ads.sdk.AppUsageInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Splits installed apps into those used in the last week and the rest, by the usage stats. */
public class AppListUtils {
    private static final long RECENT_MILLIS = 7L * 24 * 60 * 60 * 1000;

    /** The apps of list that were in the foreground within the last seven days. */
    public static List<AppUsageInfo> getRecentlyUsedApps(Context context, List<AppUsageInfo> list) {
        List<AppUsageInfo> used = new ArrayList<>();
        if (context == null || list == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return used;
        }
        Set<String> recent = new HashSet<>();
        long now = System.currentTimeMillis();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> stats = manager == null ? null
                : manager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, now - RECENT_MILLIS, now);
        if (stats != null) {
            for (UsageStats s : stats) {
                if (s.getLastTimeUsed() >= now - RECENT_MILLIS && s.getTotalTimeInForeground() > 0) {
                    recent.add(s.getPackageName());
                }
            }
        }
        for (AppUsageInfo app : list) {
            if (recent.contains(app.packageName)) {
                used.add(app);
            }
        }
        return used;
    }

    /** The apps of list that are not in used. */
    public static List<AppUsageInfo> getUnusedApps(Context context, List<AppUsageInfo> list, List<AppUsageInfo> used) {
        List<AppUsageInfo> unused = new ArrayList<>();
        if (list == null) {
            return unused;
        }
        Set<String> usedNames = new HashSet<>();
        if (used != null) {
            for (AppUsageInfo app : used) {
                usedNames.add(app.packageName);
            }
        }
        for (AppUsageInfo app : list) {
            if (!usedNames.contains(app.packageName)) {
                unused.add(app);
            }
        }
        return unused;
    }
}
