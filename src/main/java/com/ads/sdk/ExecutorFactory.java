package com.ads.sdk;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorFactory {
    /**
     * Created when the class loads and shared by all callers of backgroundExecutor.
     */
    public static final ThreadPoolExecutor backgroundExecutor = createExecutor("hulk-strategy-background", 2, 20);

    /**
     * threadName is the thread name, coreSize the core size and maxSize the maximum size; with a bounded queue of 10,
     * extra threads beyond coreSize start only once 10 tasks are waiting, and further overflow goes to
     * the rejection handler.
     */
    public static ThreadPoolExecutor createExecutor(String threadName, int coreSize, int maxSize) {
        return new TaskExecutor(coreSize, maxSize, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(10), new NamedThreadFactory(threadName), new RejectedExecutionHandlerImpl(),
                "\u200borg.hulk.mediation.am.util.HulkAMExecutors", false);
    }
}
