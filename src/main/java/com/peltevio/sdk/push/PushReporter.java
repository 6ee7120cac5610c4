package com.peltevio.sdk.push;

import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Records the push module's events (what was shown, clicked or dismissed). Nothing is sent off
 * the device: the last events stay in memory for whoever reads them.
 */
public class PushReporter {
    static final int MAX_EVENTS = 100;
    private static final PushReporter INSTANCE = new PushReporter();
    private final Deque<Event> events = new ArrayDeque<>();

    public static final class Event {
        public final int id;
        public final Bundle params;

        Event(int id, Bundle params) {
            this.id = id;
            this.params = params;
        }
    }

    public static PushReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void reportEvent(int eventId, Bundle params) {
        if (events.size() == MAX_EVENTS) {
            events.removeFirst();
        }
        events.addLast(new Event(eventId, params == null ? new Bundle() : new Bundle(params)));
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }
}
