/*
 * Forwards analytics events to AppContext.sendEvent on the "neptune" channel, optionally gated by
 * SdkGuard.isInSample so that only a sampled share of devices report.
 */
package com.ads.sdk;

import android.os.Bundle;

public class EventSender {
    public static void sendEventIfEnabled(int eventType, Bundle eventData, boolean shouldSample) {
        if (!shouldSample) {
            AppContext.sendEvent("neptune", eventType, eventData);
            return;
        }
        // The sample rate comes from config and defaults to 10; a non-numeric config value makes
        // parseInt throw NumberFormatException to the caller.
        String sampleRateStr = AppContext.getConfigValue("yGMhWU0", String.valueOf(10));
        int sampleRate = Integer.parseInt(sampleRateStr);
        if (SdkGuard.isInSample(AppContext.getAppContext(), sampleRate)) {
            AppContext.sendEvent("neptune", eventType, eventData);
        }
    }

    public static void sendEventIfAllowed(int eventType, Bundle eventData, int sampleRate) {
        if (!SdkGuard.isInSample(AppContext.getAppContext(), sampleRate)) {
            return;
        }
        AppContext.sendEvent("neptune", eventType, eventData);
    }
}
