package com.ads.sdk;

import java.util.concurrent.Executor;

/**
 * The app's shared executors: cleanExecutor runs the delete rules of a clean, one worker per
 * processor plus one.
 */
public class AppExecutors {
    public static final Executor cleanExecutor =
            ThreadPools.newFixedPool(CleanHelper.ItemCleaner.POOL_SIZE, "clean-executor");
}
