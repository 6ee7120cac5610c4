package com.sdk.plus.task.timed;

import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sdk.plus.config.Config;
import com.sdk.plus.config.SdkRuntimeState;
import com.sdk.plus.log.Logger;
import com.sdk.plus.report.RuntimeStateManager;
import com.sdk.plus.task.TimedTask;

public final class DglTask extends TimedTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static DglTask instance = null;

    private DglTask() {
        // The interval is read from Config only here and in resetInterval, so a changed setting
        // takes effect only after resetInterval is called.
        this.intervalMillis = ((long) Config.dglIntervalSeconds) * 1000;
        this.lastRunTime = SdkRuntimeState.dglLastRunTime;
    }

    public static DglTask getInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37, new Class[0], DglTask.class);
            if (proxy.isSupported) {
                return (DglTask) proxy.result;
            }
        }
        // Lazy creation without locking; two threads calling at once may each build an instance.
        if (instance == null) {
            instance = new DglTask();
        }
        return instance;
    }

    /**
     * Call after Config.dglIntervalSeconds changes; lastRunTime is kept, so the new interval
     * counts from the last run.
     */
    public final void resetInterval() {
        this.intervalMillis = ((long) Config.dglIntervalSeconds) * 1000;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38, new Class[0], Void.TYPE).isSupported) {
            Logger.debug("WUS_DGLT", "do Task");
            try {
                if (SdkRuntimeState.handler != null) {
                    Message obtain = Message.obtain();
                    obtain.what = 6;
                    SdkRuntimeState.handler.sendMessage(obtain);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void setLastRunTime(long j) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 39, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            super.setLastRunTime(j);
            RuntimeStateManager.getInstance();
            SdkRuntimeState.dglLastRunTime = j;
            // Persisted under key 125 so the last run time survives a restart and the constructor
            // can restore it.
            RuntimeStateManager.saveString(125, Long.toString(j));
        }
    }
}
