package com.sdk.plus.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TaskQueue {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List tasks = new CopyOnWriteArrayList();

    public final boolean enqueue(TimedTask task) {
        if (changeQuickRedirect != null) {
            // When a patch is installed and claims this method, its result replaces the duplicate
            // check below.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 32, new Class[]{TimedTask.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // A task already present is not added again and returns false; equality is whatever TimedTask
        // uses, identity unless a subclass overrides equals.
        return !this.tasks.contains(task) && this.tasks.add(task);
    }
}
