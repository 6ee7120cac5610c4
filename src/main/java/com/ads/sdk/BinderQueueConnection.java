package com.ads.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Passes the connected service's binder to waiting threads through a one-slot queue.
 */
public final class BinderQueueConnection implements ServiceConnection {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Once the 2048-slot queue is full, DiscardPolicy drops further tasks silently.
     */
    public static final ThreadPoolExecutor executor = new TaskExecutor(
        0, 3, 60L, TimeUnit.SECONDS,
        new LinkedBlockingQueue(2048),
        new ThreadPoolExecutor.DiscardPolicy(), "\u200bXI.kM.XI.XI.XI.XI", false);
    public boolean bound = false;
    /**
     * With capacity 1, offer drops a new binder while one is still waiting, so the older binder is
     * kept.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder binder) {
        if (PatchProxy.proxy(new Object[]{name, binder}, this, changeQuickRedirect, false, 28935, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
            return;
        }
        // The binder is handed over on a pool thread, so this callback returns at once. offer
        // never blocks.
        executor.execute(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28934, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    System.currentTimeMillis();
                    BinderQueueConnection.this.binderQueue.offer(binder);
                } catch (Throwable th) {
                    th.getClass().getSimpleName();
                }
            }
        });
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        if (PatchProxy.proxy(new Object[]{componentName}, this, changeQuickRedirect, false, 28936, new Class[]{ComponentName.class}, Void.TYPE).isSupported) {
            return;
        }
        System.currentTimeMillis();
    }
}
