package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LoggerExecutors {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Two core threads and a 10-slot queue: a third thread starts only once 10 tasks wait, and
     * work beyond 20 running plus 10 queued is dropped.
     */
    public static final ThreadPoolExecutor backgroundExecutor =
            createExecutor("hulk-logger-background", 2, 20);

    public static ThreadPoolExecutor createExecutor(String name, int coreThreads, int maxThreads) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name, new Integer(coreThreads), new Integer(maxThreads)}, null,
                changeQuickRedirect, true, 7462, new Class[]{String.class, int.class, int.class},
                ThreadPoolExecutor.class);
        if (result.isSupported) {
            return (ThreadPoolExecutor) result.result;
        }
        // A keep-alive of zero lets threads above the core count end as soon as they go idle.
        return new TaskExecutor(coreThreads,
                maxThreads,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(10),
                new NamedThreadFactory(name),
                new SilentRejectHandler(),
                "\u200borg.hulk.mediation.core.utils.HulkExecutors",
                false);
    }
}
