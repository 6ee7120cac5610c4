package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Keeps the last clean times in preferences and decides whether a clean or a "more clean" is due.
 */
public class CleanTimePrefs {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setLastCleanTime(Context context, long j) {
        if (!PatchProxy.proxy(new Object[]{context, new Long(j)}, null, changeQuickRedirect, true, 5314, new Class[]{Context.class, Long.TYPE}, Void.TYPE).isSupported) {
            SpHelper.putLongPref(context, "rubbish_last_clean_time", j);
        }
    }

    /**
     * Writes the same time to both the rubbish key and the turbo key. setLastCleanTime writes only
     * the rubbish key.
     */
    public static void setLastCleanTimes(Context context, long j) {
        if (!PatchProxy.proxy(new Object[]{context, new Long(j)}, null, changeQuickRedirect, true, 5319, new Class[]{Context.class, Long.TYPE}, Void.TYPE).isSupported) {
            SpHelper.putLongPref(context, "rubbish_last_clean_time", j);
            SpHelper.putLongPref(context, "turbo_rubbish_last_clean_time", j);
        }
    }

    public static long getLastCleanTime(Context context, long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Long(j)}, null, changeQuickRedirect, true, 5315, new Class[]{Context.class, Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return SpHelper.getLongPref(context, "rubbish_last_clean_time", j);
    }

    public static boolean isCleanDue(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5316, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A missing value reads as 0. A clean is due when now is past last plus the interval from
        // getSize(), or before last, which covers a clock set back. Example: last 1,000,000 and
        // interval 600,000 make it due before 1,000,000 or after 1,600,000.
        long lastCleanTime = getLastCleanTime(context, 0);
        long size = CleanSdkCallbackHolder.getCallback().getSize();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis < lastCleanTime || currentTimeMillis > lastCleanTime + size) {
            return true;
        }
        return false;
    }

    public static long getLastMoreCleanTime(Context context, long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Long(j)}, null, changeQuickRedirect, true, 5322, new Class[]{Context.class, Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return SpHelper.getLongPref(context, "rubbish_last_clean_more_clean_time", j);
    }

    public static boolean isMoreCleanDue(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5317, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Same rule as isCleanDue, using the "more clean" key and the interval from getTime().
        long lastMoreCleanTime = getLastMoreCleanTime(context, 0);
        long time = CleanSdkCallbackHolder.getCallback().getTime();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis < lastMoreCleanTime || currentTimeMillis > lastMoreCleanTime + time) {
            return true;
        }
        return false;
    }
}
