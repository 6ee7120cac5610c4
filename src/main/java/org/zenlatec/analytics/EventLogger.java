package org.zenlatec.analytics;

import android.os.Bundle;

import com.ads.sdk.EventTracker;
import com.ads.sdk.TimedEvent;

/**
 * Logs the events of one analytics module. withTrackId gives a logger whose events carry the time
 * elapsed since the given track id was started (TimedEvent's duration).
 */
public class EventLogger {

    /** How a module's events are sent: AUTO lets the uploader choose, EXPLICIT_ONLY waits for an explicit upload. */
    public enum ReportPolicy {
        AUTO,
        EXPLICIT_ONLY
    }

    private final EventTracker tracker;
    private final TimedEvent timedEvent;

    EventLogger(EventTracker tracker, TimedEvent timedEvent) {
        this.tracker = tracker;
        this.timedEvent = timedEvent;
    }

    public static EventLogger forModule(String name) {
        return new EventLogger(EventTracker.forModule(name), null);
    }

    /** Marks now as the start of trackId, for a later withTrackId(trackId). */
    public EventLogger startTrack(String trackId) {
        tracker.toBuilder().setTag(trackId);
        return this;
    }

    /** A logger whose events also hold the milliseconds since trackId was marked. */
    public EventLogger withTrackId(String trackId) {
        return new EventLogger(tracker, tracker.toBuilder().setDurationFrom(trackId));
    }

    public void logEvent(int eventCode, Bundle data) {
        if (timedEvent != null) {
            timedEvent.logWith(eventCode, data);
        } else {
            tracker.logCodeWith(eventCode, data);
        }
    }

    /** The module's logger with no session timing. */
    public EventLogger defaultSession() {
        return new EventLogger(tracker, null);
    }

    /** Starts the session sessionId now; session(sessionId) later logs the time since. */
    public EventLogger setSessionId(String sessionId) {
        return startTrack(sessionId);
    }

    /** A logger whose events hold the milliseconds since setSessionId(sessionId). */
    public EventLogger session(String sessionId) {
        return withTrackId(sessionId);
    }
}
