package com.ads.sdk;

import alex.tracking.AnalyticsManager;
import alex.tracking.TaskExecutors;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EventReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportValue(final String sdkName, final String value) {
        if (PatchProxy.proxy(new Object[]{sdkName, value}, null, changeQuickRedirect, true, 13811, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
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
                    if (value.length() > 5120) {
                        // Sends the first 256 and last 128 characters as a preview; safe since the
                        // length is over 5120 here.
                        String head = value.substring(0, 256);
                        String overlongValue = value;
                        AnalyticsReporter.reportCheckResult("asl_" + sdkName, "undistributed", "overlong_value", "Greater than 5120." + head + "..." + overlongValue.substring(overlongValue.length() - 128, value.length()), "simplify");
                        return;
                    }
                    // Names other than the three listed are ignored.
                    if ("starksdk".equals(sdkName)) {
                        AnalyticsManager.getInstance().recordUserEvent(sdkName, value);
                    } else if ("clnsdk".equals(sdkName)) {
                        AnalyticsManager.getInstance().recordBusinessEvent(sdkName, value);
                    } else if ("lrdsdk".equals(sdkName)) {
                        AnalyticsManager.getInstance().recordSessionEvent(sdkName, value);
                    }
                }
            });
        }
    }

    /**
     * Same queue bound as reportValue; the event is sent only if logEvent allows it and a config
     * is present.
     */
    public static void reportEvent(final String eventCategory, final int eventCode, final int networkType, final String partKey, final String partVersion, final Bundle eventParams, final long timestamp, final boolean secureContext, final boolean debugMode, final int platformType) {
        if (PatchProxy.proxy(new Object[]{eventCategory, new Integer(eventCode), new Integer(networkType), partKey, partVersion, eventParams, new Long(timestamp), new Byte(secureContext ? (byte) 1 : (byte) 0), new Byte(debugMode ? (byte) 1 : (byte) 0), new Integer(platformType)}, null, changeQuickRedirect, true, 13812, new Class[]{String.class, Integer.TYPE, Integer.TYPE, String.class, String.class, Bundle.class, Long.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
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
                    if (AnalyticsEventValidator.logEvent(eventCode, eventParams) && AnalyticsManager.getInstance().getConfig() != null) {
                        // These two SDK names use the secondary reporting path.
                        if ("StarkSDK".equals(eventCategory) || "HulkSDK".equals(eventCategory)) {
                            AnalyticsManager.getInstance().reportEventSecondary(eventCategory, eventCode, eventParams, networkType, platformType, timestamp, secureContext, debugMode, partKey, partVersion);
                        } else {
                            AnalyticsManager.getInstance().reportEvent(eventCategory, eventCode, eventParams, networkType, platformType, timestamp, secureContext, debugMode, partKey, partVersion);
                        }
                    }
                }
            });
        }
    }
}
