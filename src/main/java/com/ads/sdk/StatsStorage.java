package com.ads.sdk;

import android.content.SharedPreferences;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics' stored counters and timestamps, kept in SharedPrefsHelper's preferences. The
 * accumulated page times, live time and skipped screen time are consumed when they are read, so
 * each amount is reported once.
 */
public class StatsStorage {
    private static final String ONLINE_UPDATE = "s_o_u";
    private static final String VERSION_CODE = "s_v_c";
    private static final String FIRST_ACTIVE_UPDATE = "s_f_a_u_t";
    private static final String FIRST_ACTIVE_LAUNCH = "s_f_a_l_t";
    private static final String FIRST_SESSION_OPEN = "s_f_s_o_t";
    private static final String SKIP_LAUNCH = "s_s_l_c";
    private static final String SKIP_SCREEN = "s_s_s_t";
    private static final String LIVE_TIME = "s_l_t";
    private static final String LIVE_END = "s_l_e";
    private static final String PAGE_PREFIX = "s_p_t_";

    private static SharedPreferences prefs() {
        return SharedPrefsHelper.getPreferences();
    }

    public static void setOnlineUpdate(boolean onlineUpdate) {
        prefs().edit().putBoolean(ONLINE_UPDATE, onlineUpdate).apply();
    }

    public static boolean isOnlineUpdate() {
        return prefs().getBoolean(ONLINE_UPDATE, false);
    }

    public static int getVersionCode() {
        return prefs().getInt(VERSION_CODE, 0);
    }

    public static void setVersionCode(int versionCode) {
        prefs().edit().putInt(VERSION_CODE, versionCode).apply();
    }

    /** After an update the timing windows start over and nothing accumulated is carried along. */
    public static synchronized void clearTimingCounters() {
        SharedPreferences.Editor edit = prefs().edit();
        for (String key : prefs().getAll().keySet()) {
            if (key.startsWith(PAGE_PREFIX)) {
                edit.remove(key);
            }
        }
        edit.remove(FIRST_ACTIVE_UPDATE).remove(FIRST_ACTIVE_LAUNCH).remove(FIRST_SESSION_OPEN)
                .remove(SKIP_SCREEN).remove(LIVE_TIME).remove(LIVE_END).apply();
    }

    public static long getFirstActiveUpdateTime() {
        return prefs().getLong(FIRST_ACTIVE_UPDATE, 0L);
    }

    public static void recordFirstActiveUpdate() {
        prefs().edit().putLong(FIRST_ACTIVE_UPDATE, System.currentTimeMillis()).apply();
    }

    public static long getFirstActiveLaunchTime() {
        return prefs().getLong(FIRST_ACTIVE_LAUNCH, 0L);
    }

    public static void recordFirstActiveLaunch() {
        prefs().edit().putLong(FIRST_ACTIVE_LAUNCH, System.currentTimeMillis()).apply();
    }

    public static long getFirstSessionOpenTime() {
        return prefs().getLong(FIRST_SESSION_OPEN, 0L);
    }

    public static void recordFirstSessionOpenTime() {
        prefs().edit().putLong(FIRST_SESSION_OPEN, System.currentTimeMillis()).apply();
    }

    public static void setSkipLaunchCount(long time) {
        prefs().edit().putLong(SKIP_LAUNCH, time).apply();
    }

    /** Adds a page's visible time to its stored total. */
    static synchronized void addPageTime(String page, long duration) {
        String key = PAGE_PREFIX + page;
        prefs().edit().putLong(key, prefs().getLong(key, 0L) + duration).apply();
    }

    /** Returns each page's stored total and clears them. */
    public static synchronized Map<String, Long> getPageTimes() {
        Map<String, Long> result = new HashMap<>();
        SharedPreferences.Editor edit = prefs().edit();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            if (entry.getKey().startsWith(PAGE_PREFIX) && entry.getValue() instanceof Long) {
                result.put(entry.getKey().substring(PAGE_PREFIX.length()), (Long) entry.getValue());
                edit.remove(entry.getKey());
            }
        }
        edit.apply();
        return result;
    }

    /** Adds one live span (start to end) to the stored live time. */
    static synchronized void addLiveSpan(long start, long end) {
        prefs().edit().putLong(LIVE_TIME, prefs().getLong(LIVE_TIME, 0L) + (end - start))
                .putLong(LIVE_END, end).apply();
    }

    /** The stored live time and the end of the last span; both are cleared. */
    public static synchronized Pair<Long, Long> getAlertIntervals() {
        Pair<Long, Long> result = new Pair<>(prefs().getLong(LIVE_TIME, 0L), prefs().getLong(LIVE_END, 0L));
        prefs().edit().remove(LIVE_TIME).remove(LIVE_END).apply();
        return result;
    }

    /** Adds screen-on time that went into a session instead of a screen-on report. */
    static synchronized void addSkipScreenTime(long duration) {
        prefs().edit().putLong(SKIP_SCREEN, prefs().getLong(SKIP_SCREEN, 0L) + duration).apply();
    }

    public static synchronized long getSkipScreenTime() {
        long skip = prefs().getLong(SKIP_SCREEN, 0L);
        prefs().edit().remove(SKIP_SCREEN).apply();
        return skip;
    }
}
