package com.sdk.plus.task.timed;

import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sdk.plus.config.Config;
import com.sdk.plus.config.SdkRuntimeState;
import com.sdk.plus.log.Logger;
import com.sdk.plus.report.RuntimeStateManager;
import com.sdk.plus.task.TimedTask;

public final class LoginFailTask extends TimedTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static LoginFailTask instance = null;

    /**
     * The constructor is public, so the static instance field is not enforced as the only
     * instance.
     */
    public LoginFailTask() {
        this.intervalMillis = ((long) Config.loginFailIntervalSeconds) * 1000;
        this.lastRunTime = SdkRuntimeState.loginFailLastRunTime;
    }

    @Override
    public final boolean isEnabled() {
        // The only task here that can be switched off, through Config.loginFailEnabled.
        return Config.loginFailEnabled;
    }

    @Override
    public final void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45, new Class[0], Void.TYPE).isSupported) {
            try {
                Logger.debug("WUS_LFTask", "dotask ...");
                if (SdkRuntimeState.handler != null) {
                    Message obtain = Message.obtain();
                    obtain.what = 13;
                    SdkRuntimeState.handler.sendMessage(obtain);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void setLastRunTime(long j) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 46, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            super.setLastRunTime(j);
            RuntimeStateManager.getInstance();
            SdkRuntimeState.loginFailLastRunTime = j;
            // Persisted under key 154 so the constructor can restore the last run time after a
            // restart.
            RuntimeStateManager.saveString(154, String.valueOf(SdkRuntimeState.loginFailLastRunTime));
        }
    }
}
