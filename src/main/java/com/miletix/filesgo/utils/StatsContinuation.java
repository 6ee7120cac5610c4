package com.miletix.filesgo.utils;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Runs after a task yielding a size, derives the remaining size and hands the data to the
 * callback.
 */
public class StatsContinuation implements Continuation<Long, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    CleanResultStats.Callback callback;
    CleanResultStats stats;

    @Override
    public Object then(Task<Long> task) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 44214, new Class[]{Task.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        if (task == null) {
            return null;
        }
        // getData is called first so data is non-null before the direct field reads below.
        this.stats.getData().taskSize = task.getResult().longValue();
        // remaining = total minus excluded, the four type sizes, reserved and task size; e.g.
        // 1000-100-50-50-50-50-100-200 = 400. Nothing stops it going negative.
        this.stats.data.remainingSize = (((this.stats.data.totalSize - this.stats.data.excludedSize) - this.stats.data.type5Size) - this.stats.data.type4Size) - this.stats.data.type8Size;
        this.stats.data.remainingSize -= this.stats.data.type1Size;
        this.stats.data.remainingSize -= this.stats.data.reservedSize;
        this.stats.data.remainingSize -= this.stats.data.taskSize;
        if (this.callback != null) {
            this.callback.onDataReady(this.stats.getData());
        }
        return null;
    }
}
