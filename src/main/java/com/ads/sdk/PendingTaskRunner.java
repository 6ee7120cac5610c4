package com.ads.sdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs Runnables on its own HandlerThread. Work posted before that thread's looper exists is
 * buffered, then replayed once the Handler is created.
 */
public class PendingTaskRunner {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Handler handler;
    private Object lock = new Object();
    // Tasks posted before the looper is ready are queued here
    private Queue<PendingTask> pendingTasks = new ConcurrentLinkedQueue<PendingTask>();
    private RunnerThread thread;

    public PendingTaskRunner(String name) {
        thread = new RunnerThread(name);
    }

    public class PendingTask {
        public Runnable task;
        public long delayMillis;

        public PendingTask(Runnable runnable, long delay) {
            task = runnable;
            this.delayMillis = delay;
        }
    }

    public class RunnerThread extends HandlerThread {

        RunnerThread(String name) {
            super(NamedThread.joinName(name, "\u200bcom.ss.android.socialbase.downloader.h.g$a"));
        }

        /**
         * Runs on the new thread before its loop starts. The Handler is set under lock, so
         * postDelayed either queues or posts. Replayed delays count from this drain, not from the
         * original post.
         */
        @Override
        public void onLooperPrepared() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25203, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
            super.onLooperPrepared();
            Looper looper = getLooper();
            synchronized (PendingTaskRunner.this.lock) {
                PendingTaskRunner.this.handler = new Handler(looper);
            }
            while (!PendingTaskRunner.this.pendingTasks.isEmpty()) {
                PendingTask pendingTask = PendingTaskRunner.this.pendingTasks.poll();
                PendingTaskRunner.this.handler.postDelayed(pendingTask.task, pendingTask.delayMillis);
            }
        }
    }

    /**
     * Until this is called, posts only queue.
     */
    public void start() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25467, new Class[0], Void.TYPE).isSupported) {
            NamedThread.applyName(thread, "\u200bcom.ss.android.socialbase.downloader.h.g").start();
        }
    }

    public void post(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 25468, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        postDelayed(runnable, 0);
    }

    public void postDelayed(Runnable runnable, long delay) {
        if (PatchProxy.proxy(new Object[]{runnable, new Long(delay)}, this, changeQuickRedirect, false, 25469, new Class[]{Runnable.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The unlocked check lets the common path skip the lock. The check under lock decides
        // whether to queue.
        if (handler == null) {
            synchronized (lock) {
                if (handler == null) {
                    pendingTasks.add(new PendingTask(runnable, delay));
                    return;
                }
            }
        }
        handler.postDelayed(runnable, delay);
    }

    public void quit() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25470, new Class[0], Void.TYPE).isSupported) {
            // HandlerThread.quit stops the looper without running messages still queued.
            thread.quit();
        }
    }
}
