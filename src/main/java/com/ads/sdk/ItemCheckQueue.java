package com.ads.sdk;

import java.util.concurrent.ConcurrentLinkedQueue;

/** A work queue shared by the similar-picture workers: producers add, workers poll its queue. */
public class ItemCheckQueue<T> {
    public final ConcurrentLinkedQueue<T> queue = new ConcurrentLinkedQueue<>();

    public void add(T item) {
        queue.offer(item);
    }
}
