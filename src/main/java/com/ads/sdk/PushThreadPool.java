package com.ads.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background thread that the push module's key-value store writes its rows on, one after
 * another in the order they were queued.
 */
public final class PushThreadPool {
    private static volatile ExecutorService executor;

    private PushThreadPool() {
    }

    public static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (PushThreadPool.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return executor;
    }
}
