package com.talleren.lib.startuplogger;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Posted once by StartupLogger.onActivityResumed; it takes the closing time mark and then sends
 * the report.
 */
public final class MainLooperRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    MainLooperRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13386, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Must be set before reportStartup, which reads it for total_value_l and t4_value_l.
        StartupLogger.mainLooperTime = SystemClock.elapsedRealtime();
        StartupLogger.reportStartup();
    }
}
