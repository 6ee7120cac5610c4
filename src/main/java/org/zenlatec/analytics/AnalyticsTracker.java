package org.zenlatec.analytics;

import android.os.Bundle;

import com.ads.sdk.EventReporter;
import com.ads.sdk.EventTracker;

/**
 * The analytics entry point: the default module's logger, named module trackers and the SDK value
 * channels.
 */
public final class AnalyticsTracker {
    private static volatile AnalyticsTracker instance;

    private final EventTracker tracker;

    private AnalyticsTracker(EventTracker tracker) {
        this.tracker = tracker;
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker(EventTracker.defaultInstance());
                }
            }
        }
        return instance;
    }

    /** The tracker of the named module. */
    public static EventTracker getTracker(String module) {
        return EventTracker.forModule(module);
    }

    /** Reports plain values on one SDK channel. */
    public static ValueLogger forEvent(AnalyticsEvent event) {
        return new ValueLogger(event.channel);
    }

    public void logEvent(int eventCode, Bundle data) {
        tracker.logCodeWith(eventCode, data);
    }

    /** The default module's tracker. */
    public EventTracker getLogger() {
        return tracker;
    }

    public EventLogger getEventLogger() {
        return new EventLogger(tracker, null);
    }

    /** Sends values on one SDK channel. */
    public static final class ValueLogger {
        private final String channel;

        ValueLogger(String channel) {
            this.channel = channel;
        }

        public void log(String value) {
            if (value != null) {
                EventReporter.reportValue(channel, value);
            }
        }
    }
}
