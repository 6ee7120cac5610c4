package com.sdk.plus.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class TimedTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected long lastRunTime = 0;
    protected long intervalMillis = 0;

    public abstract boolean isEnabled();

    public abstract void run();

    public void setLastRunTime(long lastRunTime) {
        this.lastRunTime = lastRunTime;
    }

    /**
     * The task is due once more than intervalMillis has passed since lastRunTime; a zero
     * lastRunTime makes it due at once.
     */
    public boolean isDue() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Strictly greater, so a task whose interval has only just elapsed is not yet due; with
        // interval 0 any later millisecond counts.
        return System.currentTimeMillis() - this.lastRunTime > this.intervalMillis;
    }
}
