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

public final class AltTask extends TimedTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static AltTask instance;
    
    private AltTask() {
        // The cast to long comes before multiplying by 1000, so large second counts do not
        // overflow int arithmetic.
        this.intervalMillis = ((long)Config.altIntervalSeconds) * 1000;
        this.lastRunTime = SdkRuntimeState.altLastRunTime;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isDue() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return super.isDue();
    }

    /**
     * Both the method and the inner block lock the class, so only one instance is ever created.
     */
    public static synchronized AltTask getInstance() {
        AltTask altTask = null;
        synchronized (AltTask.class) {
            // Unlike the other proxies here, this call is made even when changeQuickRedirect is
            // null.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33, new Class[0], AltTask.class);
            if (proxy.isSupported) {
                altTask = (AltTask) proxy.result;
            } else {
                if (instance == null) {
                    instance = new AltTask();
                }
                altTask = instance;
            }
        }
        return altTask;
    }

    @Override
    public final void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34, new Class[0], Void.TYPE).isSupported) {
            // Any exception while posting the message is swallowed, so a failed send never reaches
            // the scheduler.
            try {
                Logger.debug("WUS_ALT", "dotask ...");
                if (SdkRuntimeState.handler != null) {
                    Message msg = new Message();
                    msg.what = 10;
                    SdkRuntimeState.handler.sendMessage(msg);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void setLastRunTime(long j) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 36, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            super.setLastRunTime(j);
            RuntimeStateManager.getInstance();
            // The shared config copy and the persisted string are updated along with the field, so
            // a new instance after restart resumes from this time.
            SdkRuntimeState.altLastRunTime = j;
            RuntimeStateManager.saveString(140, String.valueOf(SdkRuntimeState.altLastRunTime));
        }
    }
}
