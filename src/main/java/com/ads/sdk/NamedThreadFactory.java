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
    public NamedThreadFactory(String str) {
        this(str, 0);
    }

    public NamedThreadFactory(String str, int i) {
        this.threadName = str;
        this.priority = i;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = this.delegateFactory.newThread(runnable);
        thread.setName(NamedThread.joinName(this.threadName, "\u200borg.hulk.mediation.am.util.NamedThreadFactory"));
        return thread;
    }
}
