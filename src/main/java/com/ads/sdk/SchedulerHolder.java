package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import rx.Scheduler;

/**
 * Base for wrappers that may run work on an RxJava Scheduler. The scheduler may be null.
 */
public class SchedulerHolder {
    protected final Scheduler scheduler;
    public static ChangeQuickRedirect changeQuickRedirect;

    SchedulerHolder() {
        this.scheduler = null;
    }

    SchedulerHolder(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
