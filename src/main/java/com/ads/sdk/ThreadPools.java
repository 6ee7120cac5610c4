package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Builders for standard Executors pools whose threads are named through PrefixedThreadFactory.
 */
public class ThreadPools {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Twice the processor count plus one, e.g. 9 on a 4-core device.
     */
    private static final int MAX_POOL_SIZE = (CPU_COUNT << 1) + 1;

    /**
     * The returned factory creates its own threads, named name#1, name#2, and so on.
     */
    public static ThreadFactory newNamedFactory(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { name }, null, changeQuickRedirect, true, 18025, new Class[] { String.class }, ThreadFactory.class);
        return proxy.isSupported ? (ThreadFactory) proxy.result : new PrefixedThreadFactory(name);
    }

    /**
     * threads must be positive, or Executors throws IllegalArgumentException. The threads are
     * non-daemon, so they end only after the pool is shut down.
     */
    public static ExecutorService newFixedPool(int threads, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { Integer.valueOf(threads), name }, null, changeQuickRedirect, true, 18026, new Class[] { Integer.TYPE, String.class }, ExecutorService.class);
        return proxy.isSupported ? (ExecutorService) proxy.result : Executors.newFixedThreadPool(threads, new PrefixedThreadFactory(name));
    }

    /**
     * A null threadFactory behaves like newFixedPool. Otherwise the factory's threads are kept and
     * only renamed.
     */
    public static ExecutorService newFixedPoolWithFactory(int threads, ThreadFactory threadFactory, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { Integer.valueOf(threads), threadFactory, name }, null, changeQuickRedirect, true, 18027, new Class[] { Integer.TYPE, ThreadFactory.class, String.class }, ExecutorService.class);
        return proxy.isSupported ? (ExecutorService) proxy.result : Executors.newFixedThreadPool(threads, new PrefixedThreadFactory(threadFactory, name));
    }

    /**
     * Tasks run one at a time in submission order on one thread, which is replaced if it dies.
     */
    public static ExecutorService newSinglePool(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { name }, null, changeQuickRedirect, true, 18028, new Class[] { String.class }, ExecutorService.class);
        return proxy.isSupported ? (ExecutorService) proxy.result : Executors.newSingleThreadExecutor(new PrefixedThreadFactory(name));
    }

    public static ExecutorService newSinglePoolWithFactory(ThreadFactory threadFactory, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { threadFactory, name }, null, changeQuickRedirect, true, 18029, new Class[] { ThreadFactory.class, String.class }, ExecutorService.class);
        return proxy.isSupported ? (ExecutorService) proxy.result : Executors.newSingleThreadExecutor(new PrefixedThreadFactory(threadFactory, name));
    }

    /**
     * Threads are created on demand with no upper bound and idle ones end after 60 seconds. The
     * counter in the name keeps rising as threads are replaced.
     */
    public static ExecutorService newCachedPool(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { name }, null, changeQuickRedirect, true, 18030, new Class[] { String.class }, ExecutorService.class);
        return proxy.isSupported ? (ExecutorService) proxy.result : Executors.newCachedThreadPool(new PrefixedThreadFactory(name));
    }

    public static ExecutorService newCachedPoolWithFactory(ThreadFactory threadFactory, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { threadFactory, name }, null, changeQuickRedirect, true, 18031, new Class[] { ThreadFactory.class, String.class }, ExecutorService.class);
        return proxy.isSupported ? (ExecutorService) proxy.result : Executors.newCachedThreadPool(new PrefixedThreadFactory(threadFactory, name));
    }

    /**
     * One thread runs delayed and periodic tasks. A periodic task that throws stops repeating.
     */
    public static ScheduledExecutorService newSingleScheduledPool(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { name }, null, changeQuickRedirect, true, 18032, new Class[] { String.class }, ScheduledExecutorService.class);
        return proxy.isSupported ? (ScheduledExecutorService) proxy.result : Executors.newSingleThreadScheduledExecutor(new PrefixedThreadFactory(name));
    }

    public static ScheduledExecutorService newSingleScheduledPoolWithFactory(ThreadFactory threadFactory, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { threadFactory, name }, null, changeQuickRedirect, true, 18033, new Class[] { ThreadFactory.class, String.class }, ScheduledExecutorService.class);
        return proxy.isSupported ? (ScheduledExecutorService) proxy.result : Executors.newSingleThreadScheduledExecutor(new PrefixedThreadFactory(threadFactory, name));
    }

    /**
     * corePoolSize must not be negative, or Executors throws IllegalArgumentException.
     */
    public static ScheduledExecutorService newScheduledPoolWithFactory(int corePoolSize, ThreadFactory threadFactory, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { Integer.valueOf(corePoolSize), threadFactory, name }, null, changeQuickRedirect, true, 18035, new Class[] { Integer.TYPE, ThreadFactory.class, String.class }, ScheduledExecutorService.class);
        return proxy.isSupported ? (ScheduledExecutorService) proxy.result : Executors.newScheduledThreadPool(corePoolSize, new PrefixedThreadFactory(threadFactory, name));
    }

}
