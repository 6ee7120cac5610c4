package com.ads.sdk;

import java.util.Locale;

/**
 * Base type for EventBus events; enqueue records the time and posts the event.
 */
public class Event {

    private boolean inQueue = true;
    private long enqueueTime = 0;
    private long dequeueTime = 0;

    void markDequeued() {
        inQueue = false;
        // Only the first dequeue is recorded; later calls keep that time.
        if (dequeueTime == 0) {
            dequeueTime = System.currentTimeMillis();
        }
    }

    public boolean isInQueue() {
        return inQueue;
    }

    public void enqueue() {
        inQueue = true;
        enqueueTime = System.currentTimeMillis();
        EventBus.getInstance().post(this);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "(:IN-QUEUE %d)", dequeueTime - enqueueTime);
    }

}
