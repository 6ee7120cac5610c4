package org.zenlatec.analytics;

import com.ads.sdk.EventTracker;

/**
 * Makes the tracker of a named analytics module; its events go to the module's local event
 * store through EventTracker.
 */
public final class AnalyticsFactory {

    private AnalyticsFactory() {
    }

    public static EventTracker create(String moduleName) {
        return EventTracker.forModule(moduleName);
    }
}
