package com.sdk.plus.task.timed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sdk.plus.config.SdkRuntimeState;
import com.sdk.plus.http.AsyncHttpTask;
import com.sdk.plus.http.request.ConfigRequest;
import com.sdk.plus.log.Logger;
import com.sdk.plus.executor.RequestManager;
import com.sdk.plus.task.TimedTask;

public final class ConfigTask extends TimedTask {
    private static ConfigTask instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    private ConfigTask() {
        // Fixed at one day; unlike the other tasks this interval is not taken from Config.
        this.intervalMillis = 86400000;
        this.lastRunTime = SdkRuntimeState.configLastRunTime;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public static ConfigTask getInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 52, new Class[0], ConfigTask.class);
            if (proxy.isSupported) {
                return (ConfigTask) proxy.result;
            }
        }
        if (instance == null) {
            instance = new ConfigTask();
        }
        return instance;
    }

    @Override
    public final void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53, new Class[0], Void.TYPE).isSupported) {
            Logger.debug("WUS_GCT", "dt get c");
            // The request only starts asynchronously here; lastRunTime is not changed by this
            // class, since setLastRunTime is inherited unchanged.
            RequestManager.getInstance().submit(new AsyncHttpTask(new ConfigRequest()));
        }
    }
}
