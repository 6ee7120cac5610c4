package com.ads.sdk;

import alex.tracking.TaskExecutors;
import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DelayedTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Runs the continuation on executorOne after the delay; a second stage receives its result so
     * that errors are read.
     */
    public static void runAfterDelay(long delay, Continuation<Void, Void> continuation) {
        if (PatchProxy.proxy(new Object[]{new Long(delay), continuation}, null, changeQuickRedirect, true, 13852, new Class[]{Long.TYPE, Continuation.class}, Void.TYPE).isSupported) {
            return;
        }
        Task.delay(delay).continueWith(continuation, TaskExecutors.executorOne).continueWith(new Continuation<Void, Object>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // bolts.Continuation
            public Object then(Task<Void> task) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 13960, new Class[]{Task.class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                logTaskError(task);
                return null;
            }
        });
    }

    private static <T> void logTaskError(Task<T> task) {
        if (PatchProxy.proxy(new Object[]{task}, null, changeQuickRedirect, true, 13853, new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        if (task != null) {
            // Only reads the error so the task does not count as unobserved; nothing is logged.
            task.getError();
        }
    }
}
