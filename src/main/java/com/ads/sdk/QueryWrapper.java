package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import rx.Scheduler;

public class QueryWrapper extends SchedulerHolder {
    private final QueryBuilder queryBuilder;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uses the no-argument super constructor, so the scheduler is null, the same as passing null
     * below.
     */
    public QueryWrapper(QueryBuilder queryBuilder) {
        this.queryBuilder = queryBuilder;
    }

    public QueryWrapper(QueryBuilder queryBuilder, Scheduler scheduler) {
        super(scheduler);
        this.queryBuilder = queryBuilder;
    }
}
