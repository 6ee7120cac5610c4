package com.sdk.plus.executor;

import com.meituan.robust.ChangeQuickRedirect;

public final class RequestManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All callers share this one executor, which is created at class initialization.
     */
    private static final WorkExecutor instance = new WorkExecutor((byte) 0);

    public static WorkExecutor getInstance() {
        return instance;
    }
}
