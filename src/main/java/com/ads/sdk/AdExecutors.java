package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AdExecutors {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors the pool keeps 4 core threads and grows to 9 only after the 128-slot queue
     * fills; beyond 9 running plus 128 queued, tasks are dropped.
     */
    private static final int MAX_POOL_SIZE = 2 * CPU_COUNT + 1;
    /**
     * The queue and thread factory must stay declared above loadExecutor, because static fields
     * initialize in order and would otherwise still be null.
     */
    private static final LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);
    private static final ThreadFactory threadFactory =
            new ThreadFactory() {
                public ChangeQuickRedirect changeQuickRedirect;
                final AtomicInteger counter = new AtomicInteger();

                @Override
                public final Thread newThread(Runnable r) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 7495,
                            new Class[]{Runnable.class}, Thread.class);
                    if (result.isSupported) {
                        return (Thread) result.result;
                    }
                    return new NamedThread(r, "hulk load" + counter.getAndIncrement(),
                            "\u200borg.hulk.mediation.core.utils.HulkLoadExecutor$1");
                }
            };
    public static final ThreadPoolExecutor loadExecutor =
            new TaskExecutor(
                    CPU_COUNT,
                    MAX_POOL_SIZE,
                    1, TimeUnit.SECONDS,
                    workQueue,
                    threadFactory,
                    new SilentRejectHandler(),
                    "\u200borg.hulk.mediation.core.utils.HulkLoadExecutor",
                    false);
}
