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

public final class WstTask extends TimedTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static WstTask instance;

    private WstTask() {
        this.intervalMillis = ((long) Config.wstIntervalSeconds) * 1000;
        this.lastRunTime = SdkRuntimeState.wstLastRunTime;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public static WstTask getInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 49, new Class[0], WstTask.class);
            if (proxy.isSupported) {
                return (WstTask) proxy.result;
            }
        }
        if (instance == null) {
            instance = new WstTask();
        }
        return instance;
    }

    /**
     * Call after Config.wstIntervalSeconds changes; the last run time is kept.
     */
    public final void resetInterval() {
        this.intervalMillis = ((long) Config.wstIntervalSeconds) * 1000;
    }

    @Override
    public final void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50, new Class[0], Void.TYPE).isSupported) {
            Logger.debug("WUS_WST", "dt");
            if (SdkRuntimeState.handler != null) {
                Message obtain = Message.obtain();
                obtain.what = 1;
                obtain.arg1 = 11;
                SdkRuntimeState.handler.sendMessage(obtain);
            }
        }
    }

    @Override
    public final void setLastRunTime(long j) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 51, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            super.setLastRunTime(j);
            RuntimeStateManager.getInstance();
            SdkRuntimeState.wstLastRunTime = j;
            // Persisted under key 142 so the constructor restores the last run time after a
            // restart.
            RuntimeStateManager.saveString(142, String.valueOf(SdkRuntimeState.wstLastRunTime));
        }
    }
}
