package com.ads.sdk;

import android.os.HandlerThread;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/*
 * description:提供一个后台线程的 Looper
 */
public class BackgroundLooper {
    public static HandlerThread backgroundThread;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Synchronized so concurrent first calls create and start only one thread.
     */
    public synchronized static Looper getLooper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4798, new Class[0],
                Looper.class);
        if (result.isSupported) {
            return (Looper) result.result;
        }
        if (backgroundThread == null) {
            backgroundThread = new NamedHandlerThread("nonUi", "\u200bcom.scanengine.baselib.utils.HandlerThreadUtil");
            // start must run before getLooper, which blocks until the thread's Looper is ready.
            NamedThread.applyName(backgroundThread, "\u200bcom.scanengine.baselib.utils.HandlerThreadUtil").start();
        }

        // The thread is never quit, so the same Looper is shared for the process lifetime.
        return backgroundThread.getLooper();
    }
}
