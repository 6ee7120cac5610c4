package com.ads.sdk;

import android.os.Bundle;

/** The cloud library's own events (file downloads, experiments), under its category. */
public final class EventLogger3 {
    public static final String eventCategory = "cloud";
    /** The event id the cloud library reports under (ExperimentCenter sends its events with it too). */
    private static final int EVENT_ID = 84017269;

    private EventLogger3() {
    }

    /** now: sent at once rather than batched; AppContext hands every event on at once. */
    public static void logEvent(Bundle params, boolean now) {
        AppContext.sendEvent(eventCategory, EVENT_ID, params);
    }
}
