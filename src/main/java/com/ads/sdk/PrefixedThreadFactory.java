package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ThreadFactory that names threads with a prefix. It either creates the threads itself or renames
 * threads made by a delegate.
 */
public class PrefixedThreadFactory implements ThreadFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ThreadFactory wrapFactory(ThreadFactory threadFactory, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { threadFactory, name }, null, changeQuickRedirect, true, 18052, new Class[] { ThreadFactory.class, String.class }, ThreadFactory.class);
        return proxy.isSupported ? (ThreadFactory) proxy.result : new PrefixedThreadFactory(threadFactory, name);
    }

    private final ThreadFactory delegate;
    private final String namePrefix;
    private final AtomicInteger threadCounter = new AtomicInteger(1);
    private final ThreadGroup group;

    public PrefixedThreadFactory(String name) {
        this(null, name);
    }

    public PrefixedThreadFactory(ThreadFactory threadFactory, String name) {
        this.delegate = threadFactory;
        this.namePrefix = name;
        // Threads created without a delegate join the group of the thread that built this factory,
        // not that of the caller of newThread.
        this.group = Thread.currentThread().getThreadGroup();
    }

    @Override
    public Thread newThread(Runnable runnable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { runnable }, this, changeQuickRedirect, false, 18053, new Class[] { Runnable.class }, Thread.class);
        if (proxy.isSupported) {
            return (Thread) proxy.result;
        }
        ThreadFactory threadFactory = this.delegate;
        if (threadFactory == null) {
            // Names run prefix#1, prefix#2, and so on from one counter per factory. A stack size
            // of 0 keeps the default. Threads are forced to non-daemon and priority 5, whatever
            // the creating thread had.
            Thread thread = new Thread(this.group, runnable, this.namePrefix + "#" + this.threadCounter.getAndIncrement(), 0);
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
        // Delegate threads keep their own daemon flag and priority; only the name gets the prefix.
        return NamedThread.applyName(threadFactory.newThread(runnable), this.namePrefix);
    }
}
