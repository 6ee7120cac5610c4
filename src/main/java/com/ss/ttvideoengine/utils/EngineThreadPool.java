package com.ss.ttvideoengine.utils;

import com.ads.sdk.TaskExecutor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EngineThreadPool {

    private static final String TAG = "EngineThreadPool";

    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile ThreadPoolExecutor mExecutorInstance;
    /**
     * Zero core threads, an unbounded maximum and a SynchronousQueue mean every task is handed
     * straight to an idle thread or a new one; nothing waits in a queue, and idle threads end
     * after 60 seconds.
     */
    private static final int THREADPOOL_CORE_POOL_SIZE = 0;
    private static final int THREADPOOL_MAX_POOL_SIZE = Integer.MAX_VALUE;
    private static final int THREADPOOL_ALIVE_TIME_SEC = 60;

    static public ThreadPoolExecutor getExecutorInstance() {
        // When a patch claims this call, its result is returned and the lazy creation below never
        // runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27066, new Class[0], ThreadPoolExecutor.class);
        if (result.isSupported) {
            return (ThreadPoolExecutor) result.result;
        }
        if (mExecutorInstance == null) {
            synchronized (EngineThreadPool.class) {
                if (mExecutorInstance == null) {
                    // Double-checked creation under the class lock: the volatile field makes the
                    // fully built executor visible to threads that skip the lock, and the second
                    // null check stops two racing callers from each building a pool.
                    mExecutorInstance = new TaskExecutor(
                            THREADPOOL_CORE_POOL_SIZE,
                            THREADPOOL_MAX_POOL_SIZE,
                            THREADPOOL_ALIVE_TIME_SEC,
                            TimeUnit.SECONDS,
                            new SynchronousQueue<Runnable>(),
                            "\u200bcom.ss.ttvideoengine.utils.EngineThreadPool",
                            false
                    );
                }
            }
        }
        return mExecutorInstance;
    }

    static public Future addExecuteTask(Runnable runnable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 27067, new Class[]{Runnable.class}, Future.class);
        if (result.isSupported) {
            return (Future) result.result;
        }
        if (mExecutorInstance == null) {
            getExecutorInstance();
        }
        TTVideoEngineLog.d(TAG, "addExecuteTask,cur thread num:" + getPoolSize());
        // After shutdown() the same instance stays in the field, so later submits go to a stopped
        // executor rather than a new one.
        return mExecutorInstance.submit(runnable);
    }

    public static int getPoolSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27068, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (mExecutorInstance == null) {
            getExecutorInstance();
        }
        return mExecutorInstance.getPoolSize();
    }

    public static void shutdown() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calling this before any task was added does nothing.
        if (mExecutorInstance != null) {
            mExecutorInstance.shutdown();
        }
    }
}
