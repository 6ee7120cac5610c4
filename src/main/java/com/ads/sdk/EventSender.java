package com.ads.sdk;

import android.os.Bundle;

public class EventSender {
    public static void sendEventIfEnabled(int eventType, Bundle eventData, boolean shouldSample) {
        if (!shouldSample) {
            AdSdk2.sendEvent("neptune", eventType, eventData);
            return;
        }
        String sampleRateStr = AdSdk2.getConfigValue("yGMhWU0", String.valueOf(10));
        int sampleRate = Integer.parseInt(sampleRateStr);
        if (SamplingUtils.isInSample(AdSdk2.getAppContext(), sampleRate)) {
            AdSdk2.sendEvent("neptune", eventType, eventData);
        }
    }

    public static void sendEventIfAllowed(int eventType, Bundle eventData, int sampleRate) {
        if (!SamplingUtils.isInSample(AdSdk2.getAppContext(), sampleRate)) {
            return;
        }
        AdSdk2.sendEvent("neptune", eventType, eventData);
    }
}
