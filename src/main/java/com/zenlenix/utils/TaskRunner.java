package com.zenlenix.utils;

/** Runs a piece of work off the main thread, on the shared pool. */
public class TaskRunner {
    public static void run(Runnable task) {
        MainThreadExecutors.execute(task);
    }
}
