package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import rx.Scheduler;

public class DaoWrapper<T, K> extends SchedulerHolder {
    private final AbstractDao<T, K> dao;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Without a scheduler, the inherited scheduler field is null.
     */
    public DaoWrapper(AbstractDao<T, K> dao) {
        this(dao, null);
    }

    public DaoWrapper(AbstractDao<T, K> dao, Scheduler scheduler) {
        super(scheduler);
        this.dao = dao;
    }
}
