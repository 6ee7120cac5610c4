package com.zenlenix.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared pool that runs work off the main thread. */
public class MainThreadExecutors {
    public static final ExecutorService defaultExecutor = Executors.newCachedThreadPool();
    public static final ExecutorService executor = defaultExecutor;

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void post(Runnable runnable) {
        executor.execute(runnable);
    }
}
