package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class CommonExecutor {
    private static CommonExecutor instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public ExecutorService executor;

    public CommonExecutor() {
        // At most one worker thread with an unbounded queue. Submitted tasks are never rejected
        // for lack of room.
        this.executor = new TaskExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), "\u200bcom.fetching.common.e", false);
    }

    public static CommonExecutor getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15346, new Class[0], CommonExecutor.class);
        if (proxy.isSupported) {
            return (CommonExecutor) proxy.result;
        }
        if (instance == null) {
            synchronized (CommonExecutor.class) {
                if (instance == null) {
                    instance = new CommonExecutor();
                }
            }
        }
        return instance;
    }
}
