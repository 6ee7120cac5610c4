package com.ads.sdk;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.zenlatec.analytics.AnalyticsTracker;

public class StatisticsLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The tracker is fetched once at class load. If it is null, every log call below does nothing.
     */
    private static final EventTracker analytics = AnalyticsTracker.getTracker("trade_module");

    public static void logEvent(int eventCode, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{new Integer(eventCode), bundle}, null, changeQuickRedirect, true, 44696, new Class[]{Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (analytics != null) {
            analytics.logCodeWith(eventCode, bundle);
        }
    }

    /**
     * The flags are forwarded unchanged and no bundle is built.
     */
    public static void logEventWithFlags(String eventCode, boolean id1Active, boolean id2Active) {
        if (PatchProxy.proxy(new Object[]{eventCode, new Byte(id1Active ? (byte) 1 : (byte) 0), new Byte(id2Active ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 44697, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (analytics != null) {
            analytics.report(eventCode, id1Active, id2Active);
        }
    }
}
