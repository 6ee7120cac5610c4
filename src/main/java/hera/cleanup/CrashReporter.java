package hera.cleanup;

import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Records the crash module's own events (a crash loop, a frequent crash). Nothing is sent off
 * the device: the last events stay in memory.
 */
public class CrashReporter {
    static final int MAX_EVENTS = 50;
    private static final Deque<Bundle> EVENTS = new ArrayDeque<>();

    public static synchronized void reportCrash(int eventId, Bundle params) {
        if (EVENTS.size() == MAX_EVENTS) {
            EVENTS.removeFirst();
        }
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putInt("event_id", eventId);
        EVENTS.addLast(event);
    }

    public static synchronized List<Bundle> getEvents() {
        return new ArrayList<>(EVENTS);
    }
}
