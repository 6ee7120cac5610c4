package com.zenlenix.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.ads.sdk.NamedHandlerThread;
import com.ads.sdk.NamedThread;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Despite the class name, getHandler posts to the main thread. Only getLooper belongs to the
 * background thread.
 */
public class BackgroundHandler {
    private static Handler handler;
    static HandlerThread thread;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static synchronized Looper getLooper() {
        synchronized (BackgroundHandler.class) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37084, new Class[0], Looper.class);
            if (result.isSupported) {
                return (Looper) result.result;
            }
            // The thread is created and started once and lives for the process. getLooper on a
            // HandlerThread blocks until its looper is ready.
            if (thread == null) {
                thread = new NamedHandlerThread("nonUi", "\u200bcom.baselib.utils.HandlerThreadUtil");
                NamedThread.applyName(thread, "\u200bcom.baselib.utils.HandlerThreadUtil").start();
            }
            return thread.getLooper();
        }
    }

    public static synchronized Handler getHandler() {
        synchronized (BackgroundHandler.class) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37085, new Class[0], Handler.class);
            if (result.isSupported) {
                return (Handler) result.result;
            } else if (handler == null) {
                // This is bound to the main looper, not to the background thread above.
                handler = new Handler(Looper.getMainLooper());
            }
            return handler;
        }
    }
}
