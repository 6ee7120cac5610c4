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
            Object obj = proxy.result;
            return ((Boolean) obj).booleanValue();
        }
        long currentTimeMillis = System.currentTimeMillis();
        long j = timestamp * 1000;
        // The clock is read twice; the second read is used only to detect a future timestamp.
        return currentTimeMillis - j > delta * 1000 || System.currentTimeMillis() - j < 0;
    }

    /**
     * Takes seconds and compares year, month and day in the default time zone, not a 24-hour
     * window.
     */
    public static boolean isToday(long timestamp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(timestamp)}, null, changeQuickRedirect, true, 31342, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            Object obj = proxy.result;
            return ((Boolean) obj).booleanValue();
        }
        Time time = new Time();
        time.set(timestamp * 1000);
        int i = time.year;
        int i2 = time.month;
        int i3 = time.monthDay;
        time.set(System.currentTimeMillis());
        if (i == time.year && i2 == time.month && i3 == time.monthDay) {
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
            Object obj = proxy.result;
            return ((Boolean) obj).booleanValue();
        }
        Time time = new Time();
        time.set(lastMs);
        int i = time.year;
        int i2 = time.month;
        int i3 = time.monthDay;
        time.set(nowMs);
        if (i == time.year && i2 == time.month && i3 == time.monthDay) {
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
            Object obj = proxy.result;
            return ((Long) obj).longValue();
        }
        return Math.abs(((System.currentTimeMillis() / 1000) - lastSec) / 86400);
    }

    /**
     * Whole minutes, truncated and absolute. For example, 150 s ago gives 2.
     */
    public static long getMinutesSince(long lastSec) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(lastSec)}, null, changeQuickRedirect, true, 31346, new Class[]{Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            Object obj = proxy.result;
            return ((Long) obj).longValue();
        }
        return Math.abs(((System.currentTimeMillis() / 1000) - lastSec) / 60);
    }

    public static long getNotificationSceneTime(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31347, new Class[]{Context.class}, Long.TYPE);
        if (proxy.isSupported) {
            Object obj = proxy.result;
            return ((Long) obj).longValue();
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
        long j = nowMs - lastMs;
        if (j < 0) {
            return true;
        }
        return j >= ((long) periodMinutes) * 60000;
    }
}
