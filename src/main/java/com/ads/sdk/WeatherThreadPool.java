package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class WeatherThreadPool {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static int corePoolSize = 5; // 核心线程数（正常情况下）
    private static int maxPoolSize = 100; // 最大线程数
    /**
     * The unit is TimeUnit.SECONDS, as passed to the executor below, so extra threads stay idle
     * for up to 10000 seconds.
     */
    private static int keepAliveSeconds = 10000; // 允许线程空闲时间（单位：默认为秒）
    /**
     * Bounded at 10 entries. Threads above the 5 core threads are only started once it is full, up
     * to 100 in total.
     */
    private static BlockingQueue workQueue = new ArrayBlockingQueue<Runnable>(10); // 缓冲队列
    private static ThreadFactory threadFactory = new ThreadFactory() {
        public ChangeQuickRedirect changeQuickRedirect;
        private final AtomicInteger threadCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 17434, new Class[]{Runnable.class}, Thread.class);
            if (patchProxyResult.isSupported) {
                return (Thread) patchProxyResult.result;
            }
            // The counter begins at 0 and grows by one per thread, giving each thread a distinct
            // number in its name.
            return new NamedThread(r, "myThreadPool thread:" + threadCount.getAndIncrement(), "\u200bcom.weathersdk.weather.domain.b.a$1");
        }
    };

    private static ThreadPoolExecutor executor = new TaskExecutor(
            // 创建线程池
            corePoolSize,
            maxPoolSize,
            keepAliveSeconds,
            TimeUnit.SECONDS,
            workQueue,
            threadFactory,
            "\u200bcom.weathersdk.weather.domain.b.a",
            false
    );

    /**
     * What happens once all 100 threads are busy and the queue is full depends on the executor's
     * rejection handling.
     */
    public static void execute(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 17435, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }

        executor.execute(runnable);
    }

}
