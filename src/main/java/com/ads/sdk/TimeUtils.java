package com.ads.sdk;

import android.content.Context;
import android.text.format.Time;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 简单的时间工具类
 */
public class TimeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 时间s戳是否过期
     * @param timestamp 秒级时间戳
     * @param delta 时间戳距离当前时间过期时间
     */
    public static boolean isExpired(long timestamp, long delta) {
        // Both arguments are in seconds. Returns true once more than delta seconds have passed, or
        // when timestamp is in the future. For example, with timestamp 1000 and delta 60,
        // now=1060000 ms is not expired and 1061000 ms is.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(timestamp), new Long(delta)}, null, changeQuickRedirect, true, 31341, new Class[]{Long.TYPE, Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            Object proxyResult = proxy.result;
            return ((Boolean) proxyResult).booleanValue();
        }
        long currentTimeMillis = System.currentTimeMillis();
        long timestampMillis = timestamp * 1000;
        // The clock is read twice; the second read is used only to detect a future timestamp.
        return currentTimeMillis - timestampMillis > delta * 1000 || System.currentTimeMillis() - timestampMillis < 0;
    }

    /**
     * Takes seconds and compares year, month and day in the default time zone, not a 24-hour
     * window.
     */
    public static boolean isToday(long timestamp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(timestamp)}, null, changeQuickRedirect, true, 31342, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            Object proxyResult = proxy.result;
            return ((Boolean) proxyResult).booleanValue();
        }
        Time time = new Time();
        time.set(timestamp * 1000);
        int stampYear = time.year;
        int stampMonth = time.month;
        int stampDay = time.monthDay;
        time.set(System.currentTimeMillis());
        if (stampYear == time.year && stampMonth == time.month && stampDay == time.monthDay) {
            return true;
        }
        return false;
    }

    /**
     * Unlike isToday, both arguments here are in milliseconds.
     */
    public static boolean isSameDay(long lastMs, long nowMs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(lastMs), new Long(nowMs)}, null, changeQuickRedirect, true, 31343, new Class[]{Long.TYPE, Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            Object proxyResult = proxy.result;
            return ((Boolean) proxyResult).booleanValue();
        }
        Time time = new Time();
        time.set(lastMs);
        int lastYear = time.year;
        int lastMonth = time.month;
        int lastDay = time.monthDay;
        time.set(nowMs);
        if (lastYear == time.year && lastMonth == time.month && lastDay == time.monthDay) {
            return true;
        }
        return false;
    }

    /**
     * Whole days, truncated, taken as an absolute value so a future lastSec still counts up. For
     * example, 90000 s ago gives 1.
     */
    public static long getDaysSince(long lastSec) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(lastSec)}, null, changeQuickRedirect, true, 31345, new Class[]{Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            Object proxyResult = proxy.result;
            return ((Long) proxyResult).longValue();
        }
        return Math.abs(((System.currentTimeMillis() / 1000) - lastSec) / 86400);
    }

    /**
     * Whole minutes, truncated and absolute. For example, 150 s ago gives 2.
     */
    public static long getMinutesSince(long lastSec) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(lastSec)}, null, changeQuickRedirect, true, 31346, new Class[]{Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            Object proxyResult = proxy.result;
            return ((Long) proxyResult).longValue();
        }
        return Math.abs(((System.currentTimeMillis() / 1000) - lastSec) / 60);
    }

    public static long getNotificationSceneTime(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31347, new Class[]{Context.class}, Long.TYPE);
        if (proxy.isSupported) {
            Object proxyResult = proxy.result;
            return ((Long) proxyResult).longValue();
        }
        // The stored value is in milliseconds. When it is missing, the default is the current
        // time, so the result is "now" in seconds.
        return SpStore.getLong(context, "key_notification_scene_time", System.currentTimeMillis()) / 1000;
    }

    /**
     * Arguments are in milliseconds. A negative gap, where lastMs is after nowMs, counts as
     * passed. For example, periodMinutes 30 needs at least 1800000 ms.
     */
    public static boolean isIntervalPassed(long nowMs, long lastMs, int periodMinutes) {
        long elapsedMs = nowMs - lastMs;
        if (elapsedMs < 0) {
            return true;
        }
        return elapsedMs >= ((long) periodMinutes) * 60000;
    }
}
