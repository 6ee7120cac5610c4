package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** An enqueued Event reaches each registered listener on the main thread, and no unregistered one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventBusTest {
    @Test
    public void enqueuedEventReachesRegisteredListenersOnly() {
        final List<Event> got = new ArrayList<>();
        final List<Event> gone = new ArrayList<>();
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(Event event) {
                got.add(event);
            }
        };
        EventListener removed = new EventListener() {
            @Override
            public void onEvent(Event event) {
                gone.add(event);
            }
        };
        EventBus.getInstance().register(listener);
        EventBus.getInstance().register(removed);
        EventBus.getInstance().unregister(removed);
        try {
            Event event = new Event();
            event.enqueue();
            assertTrue(got.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, got.size());
            assertSame(event, got.get(0));
            assertTrue(gone.isEmpty());
        } finally {
            EventBus.getInstance().unregister(listener);
        }
    }
}
