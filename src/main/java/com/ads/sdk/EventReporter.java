package com.ads.sdk;

import alex.tracking.AnalyticsManager;
import alex.tracking.TaskExecutors;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EventReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportValue(final String str, final String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 13811, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Drops the event silently when 1023 or more tasks are already queued, bounding memory.
        if (TaskExecutors.executorThree.getQueue().size() < 1023) {
            TaskExecutors.executorThree.execute(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13769, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Overlong values are only reported, truncated, instead of being recorded
                    if (str2.length() > 5120) {
                        // Sends the first 256 and last 128 characters as a preview; safe since the
                        // length is over 5120 here.
                        String substring = str2.substring(0, 256);
                        String str3 = str2;
                        AnalyticsReporter.reportCheckResult("asl_" + str, "undistributed", "overlong_value", "Greater than 5120." + substring + "..." + str3.substring(str3.length() - 128, str2.length()), "simplify");
                        return;
                    }
                    // Names other than the three listed are ignored.
                    if ("starksdk".equals(str)) {
                        AnalyticsManager.getInstance().recordUserEvent(str, str2);
                    } else if ("clnsdk".equals(str)) {
                        AnalyticsManager.getInstance().recordBusinessEvent(str, str2);
                    } else if ("lrdsdk".equals(str)) {
                        AnalyticsManager.getInstance().recordSessionEvent(str, str2);
                    }
                }
            });
        }
    }

    /**
     * Same queue bound as reportValue; the event is sent only if logEvent allows it and a config
     * is present.
     */
    public static void reportEvent(final String str, final int i, final int i2, final String str2, final String str3, final Bundle bundle, final long j, final boolean z, final boolean z2, final int i3) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i), new Integer(i2), str2, str3, bundle, new Long(j), new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), new Integer(i3)}, null, changeQuickRedirect, true, 13812, new Class[]{String.class, Integer.TYPE, Integer.TYPE, String.class, String.class, Bundle.class, Long.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (TaskExecutors.executorTwo.getQueue().size() < 1023) {
            TaskExecutors.executorTwo.execute(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13969, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (AnalyticsEventValidator.logEvent(i, bundle) && AnalyticsManager.getInstance().getConfig() != null) {
                        // These two SDK names use the secondary reporting path.
                        if ("StarkSDK".equals(str) || "HulkSDK".equals(str)) {
                            AnalyticsManager.getInstance().reportEventSecondary(str, i, bundle, i2, i3, j, z, z2, str2, str3);
                        } else {
                            AnalyticsManager.getInstance().reportEvent(str, i, bundle, i2, i3, j, z, z2, str2, str3);
                        }
                    }
                }
            });
        }
    }
}
