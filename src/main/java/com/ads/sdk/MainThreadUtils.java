package com.ads.sdk;

import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MainThreadUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True only when the caller's looper is the main looper; threads without a looper get null and
     * so false.
     */
    public static boolean isMainThread() {
        boolean onMainThread = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9492, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            onMainThread = true;
        }
        return onMainThread;
    }
}
