package com.sdk.plus.executor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sdk.plus.log.Logger;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on a pool of three core threads. Submission failures are logged and reported as
 * false, never thrown.
 */
public final class WorkExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ScheduledThreadPoolExecutor executor;

    private WorkExecutor() {
        this.executor = null;
        if (this.executor == null) {
            this.executor = new ScheduledThreadPoolExecutor(3);
        }
    }

    /**
     * Package-private so that RequestManager can create the shared instance while the no-argument
     * constructor stays private.
     */
    WorkExecutor(byte b) {
        this();
    }

    public final boolean execute(Runnable runnable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 1, new Class[]{Runnable.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // A rejected task, for example after shutdown, is caught below and the call returns
            // false.
            this.executor.execute(runnable);
            return true;
        } catch (Throwable th) {
            Logger.debug("work", th.toString());
            return false;
        }
    }

    public final boolean schedule(Runnable runnable, long delayMillis) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{runnable, new Long(delayMillis)}, this, changeQuickRedirect, false, 2, new Class[]{Runnable.class, Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            this.executor.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
            return true;
        } catch (Throwable th) {
            Logger.debug("work", th.toString());
            return false;
        }
    }

    public final boolean scheduleRepeating(Runnable runnable, long delayMillis) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{runnable, new Long(delayMillis)}, this, changeQuickRedirect, false, 3, new Class[]{Runnable.class, Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // Repeats every 360000 ms after the initial delay
            this.executor.scheduleAtFixedRate(runnable, delayMillis, 360000, TimeUnit.MILLISECONDS);
            return true;
        } catch (Throwable th) {
            Logger.debug("work", th.toString());
            return false;
        }
    }
}
