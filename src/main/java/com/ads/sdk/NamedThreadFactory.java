package com.ads.sdk;

import java.util.concurrent.ThreadFactory;

/**
 * Delegates thread creation and only renames the thread.
 */
public class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory delegateFactory = ThreadPools.newNamedFactory("\u200borg.hulk.mediation.am.util.NamedThreadFactory");
    private final int priority;
    private final String threadName;

    /**
     * Defaults the priority to 0.
     */
    public NamedThreadFactory(String name) {
        this(name, 0);
    }

    public NamedThreadFactory(String name, int threadPriority) {
        this.threadName = name;
        this.priority = threadPriority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = this.delegateFactory.newThread(runnable);
        thread.setName(NamedThread.joinName(this.threadName, "\u200borg.hulk.mediation.am.util.NamedThreadFactory"));
        return thread;
    }
}
