package com.miletix.filesgo.scene.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shared reset task that DebounceClickListener posts to the main looper after each accepted click.
 */
public final class ResetRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ResetRunnable instance = new ResetRunnable();

    ResetRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45891, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DebounceClickListener.setClickEnabled(true);
    }
}
