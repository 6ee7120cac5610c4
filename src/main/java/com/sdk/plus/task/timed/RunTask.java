package com.sdk.plus.task.timed;

import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sdk.plus.config.Config;
import com.sdk.plus.config.SdkRuntimeState;
import com.sdk.plus.log.Logger;
import com.sdk.plus.task.TimedTask;

public final class RunTask extends TimedTask {
    private static RunTask instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * lastRunTime is never restored or persisted, so after a restart this task is due immediately.
     */
    private RunTask() {
        this.intervalMillis = ((long) Config.runIntervalSeconds) * 1000;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    /**
     * Lazy creation without locking, unlike AltTask; concurrent first calls may create two
     * instances.
     */
    public static RunTask getInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 47, new Class[0], RunTask.class);
            if (proxy.isSupported) {
                return (RunTask) proxy.result;
            }
        }
        if (instance == null) {
            instance = new RunTask();
        }
        return instance;
    }

    /**
     * Call after Config.runIntervalSeconds changes; without it the interval read at construction
     * stays in use.
     */
    public final void resetInterval() {
        this.intervalMillis = ((long) Config.runIntervalSeconds) * 1000;
    }

    @Override
    public final void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48, new Class[0], Void.TYPE).isSupported) {
            Logger.debug("WUS_RT", "dt");
            if (SdkRuntimeState.handler != null) {
                Message obtain = Message.obtain();
                obtain.what = 2;
                obtain.arg1 = 21;
                SdkRuntimeState.handler.sendMessage(obtain);
            }
        }
    }
}
