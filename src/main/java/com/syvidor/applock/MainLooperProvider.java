package com.syvidor.applock;

import android.os.Looper;

import com.zenlenix.utils.BackgroundHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MainLooperProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Provide the shared Looper from BackgroundHandler.
     *
     * @return the shared Looper
     */
    public static Looper getMainLooper() {
        // Despite the name, this returns the BackgroundHandler looper, not Looper.getMainLooper(),
        // so work posted to it does not run on the UI thread.
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34532, new Class[0], Looper.class);
        if (localProxyResult.isSupported) {
            return (Looper) localProxyResult.result;
        }
        return BackgroundHandler.getLooper();
    }
}
