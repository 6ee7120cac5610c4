package com.ads.sdk;

import android.content.Context;
import android.text.format.DateUtils;

import com.syvidor.applock.share.AppLockBridge;
import com.syvidor.applock.share.DefaultPrefs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Static entry point that forwards events to a lazily created reporter.
 */
public class EventTracker {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static EventReporter4 rDelegate;

    private static EventReporter4 getReporter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34335, new Class[0], EventReporter4.class);
        if (result.isSupported) {
            return (EventReporter4) result.result;
        }
        // create() throws IllegalStateException until JobScheduler2.Builder.init has run. A null
        // reporter is not cached, so the next call tries again.
        if (rDelegate == null) {
            synchronized (EventTracker.class) {
                if (rDelegate == null) {
                    rDelegate = JobScheduler2.create();
                }
            }
        }
        return rDelegate;
    }

    public static void log(int event) {
        if (!PatchProxy.proxy(new Object[]{new Integer(event)}, null, changeQuickRedirect, true, 34336, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // The event is dropped when no reporter could be created.
            EventReporter4 reporter = getReporter();
            if (reporter != null) {
                reporter.report(event);
            }
        }
    }

    public static void logWithMessage(int event, String message) {
        if (!PatchProxy.proxy(new Object[]{new Integer(event), message}, null, changeQuickRedirect, true, 34337, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            EventReporter4 reporter = getReporter();
            if (reporter != null) {
                reporter.reportWithMessage(event, message);
            }
        }
    }

    public static void logDaily(Context context) {
        // Logs at most once per calendar day. The timestamp is stored before the locked apps are
        // read, so a null list still uses up the day.
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34339, new Class[]{Context.class}, Void.TYPE).isSupported && !DateUtils.isToday(DefaultPrefs.getDefaultLong(context, "k_log_app", 0L))) {
            DefaultPrefs.putDefaultLong(context, "k_log_app", System.currentTimeMillis());
            String lockedApps = AppLockBridge.getLockedApps(context);
            if (lockedApps != null) {
                logWithMessage(1025, lockedApps);
            }
        }
    }
}
