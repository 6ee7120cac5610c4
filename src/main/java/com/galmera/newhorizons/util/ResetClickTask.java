package com.galmera.newhorizons.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Posted by DebouncedClickListener after each accepted click to re-enable clicks for all
 * listeners.
 */
public final class ResetClickTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ResetClickTask INSTANCE;

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1984, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Re-opens clicks for every DebouncedClickListener at once, since the flag is static.
        DebouncedClickListener.setClickEnabled(true);
    }

    ResetClickTask() {
    }
static {
INSTANCE = new ResetClickTask();
}
}
