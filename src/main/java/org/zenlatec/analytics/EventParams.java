package org.zenlatec.analytics;

/**
 * Holds the analytics event parameter keys as public String constants named EVENT_PARAM_*; the
 * analytics manager collects them by reflection. No key is defined here yet.
 */
public final class EventParams {
    private EventParams() {
    }
}
