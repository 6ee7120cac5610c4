package com.syvidor.applock;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Keeps a single active LockWatcher.
 */
public class WatcherHolder {

    private static LockWatcher watcher;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Return the current LockWatcher; throws if none has been set.
     */
    public static LockWatcher getWatcher(Context context) {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34409, new Class[]{Context.class}, LockWatcher.class);
        if (localProxyResult.isSupported) {
            return (LockWatcher) localProxyResult.result;
        }
        // The context argument is not used; a watcher must already be installed, or this throws.
        if (watcher == null) {
            throw new RuntimeException("Please Call setWatcher first before calling getInstance()");
        }
        return watcher;
    }

    /**
     * Set active LockWatcher.
     */
    public static void setWatcher(LockWatcher new_watcher) {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{new_watcher}, null, changeQuickRedirect, true, 34410, new Class[]{LockWatcher.class}, Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        // Passing null clears the holder, and later getWatcher calls then throw. onStart runs only
        // for a non-null watcher, after it is stored.
        watcher = new_watcher;
        if (watcher != null) {
            watcher.onStart();
        }
    }
}
