package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-process bus for Event: post queues the event on the main thread, where it is marked dequeued
 * and handed to every registered listener in turn.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    public void unregisterAll() {
        listeners.clear();
    }

    public void post(final Event event) {
        if (event == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                event.markDequeued();
                for (EventListener listener : listeners) {
                    listener.onEvent(event);
                }
            }
        });
    }
}
