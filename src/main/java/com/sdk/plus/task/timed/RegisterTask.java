package com.sdk.plus.task.timed;

import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sdk.plus.config.Config;
import com.sdk.plus.config.SdkRuntimeState;
import com.sdk.plus.log.Logger;
import com.sdk.plus.task.TimedTask;

public final class RegisterTask extends TimedTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static RegisterTask instance = null;

    /**
     * No saved lastRunTime is loaded, so the task starts at 0 and is due at the first check.
     */
    public RegisterTask() {
        this.intervalMillis = ((long) Config.registerIntervalSeconds) * 1000;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43, new Class[0], Void.TYPE).isSupported) {
            Logger.debug("WUS_RGLT", "dt...");
            if (SdkRuntimeState.handler != null) {
                Message obtain = Message.obtain();
                obtain.what = 2;
                obtain.arg1 = 22;
                SdkRuntimeState.handler.sendMessage(obtain);
            }
        }
    }

    @Override
    public final void setLastRunTime(long j) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 44, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            super.setLastRunTime(j);
            // The interval is refreshed from Config on every run, so a changed setting applies
            // from the next cycle.
            this.intervalMillis = ((long) Config.registerIntervalSeconds) * 1000;
        }
    }
}
