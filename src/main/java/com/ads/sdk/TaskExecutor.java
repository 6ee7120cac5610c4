package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * ThreadPoolExecutor whose threads are named through PrefixedThreadFactory. Each constructor mirrors
 * a superclass one, adding a name and a core-timeout flag.
 */
public class TaskExecutor extends ThreadPoolExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, String name, boolean allowCoreThreadTimeOut) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new PrefixedThreadFactory(name));
        if (allowCoreThreadTimeOut) {
            // ThreadPoolExecutor rejects core timeout with a zero keep-alive, so in that case the
            // flag stays off. When the argument is false, core threads never time out.
            allowCoreThreadTimeOut(getKeepAliveTime(unit) > 0);
        }
    }

    public TaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, String name, boolean allowCoreThreadTimeOut) {
        // A null threadFactory makes PrefixedThreadFactory create the threads itself.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new PrefixedThreadFactory(threadFactory, name));
        if (allowCoreThreadTimeOut) {
            allowCoreThreadTimeOut(getKeepAliveTime(unit) > 0);
        }
    }

    public TaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler, String name, boolean allowCoreThreadTimeOut) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new PrefixedThreadFactory(name), handler);
        if (allowCoreThreadTimeOut) {
            allowCoreThreadTimeOut(getKeepAliveTime(unit) > 0);
        }
    }

    public TaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler, String name, boolean allowCoreThreadTimeOut) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new PrefixedThreadFactory(threadFactory, name), handler);
        if (allowCoreThreadTimeOut) {
            allowCoreThreadTimeOut(getKeepAliveTime(unit) > 0);
        }
    }

    private static volatile TaskExecutor instance;

    /** The shared pool that runs the download work off the main thread (TaskChain, AdDownloadManager). */
    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor(2, 4, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), "download-task", true);
                }
            }
        }
        return instance;
    }

    public void runOnWorker(Runnable task) {
        execute(task);
    }

    public void runInBackground(Runnable task) {
        execute(task);
    }

    /** Runs the tasks still waiting in the queue on the calling thread. */
    public void flush() {
        Runnable task;
        while ((task = getQueue().poll()) != null) {
            task.run();
        }
    }
}
