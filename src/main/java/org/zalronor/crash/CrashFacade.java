package org.zalronor.crash;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import hera.cleanup.CrashHandler;

public final class CrashFacade {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The app argument is not used here. Installation is handled entirely by
     * hera.cleanup.CrashHandler using the config.
     */
    public static void install(Application app, CrashConfig config) {
        if (PatchProxy.proxy(new Object[]{app, config}, null, changeQuickRedirect, true, 15100, new Class[]{Application.class, CrashConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        CrashHandler.installUnlessExcluded(config);
    }

    /**
     * Reports a throwable through the same handler without the app crashing.
     */
    public static void report(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 15102, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        CrashHandler.reportCrash(e);
    }
}
