package com.zenlenix.utils;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;

/**
 * Shared background executor plus a main-thread handler, created lazily on first use.
 */
public class ExecutorUtils {

    public static ExecutorService executor;
    private static Handler mainHandler;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void execute(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 35443,
                new Class[]{Runnable.class}, void.class).isSupported) {
            return;
        }

        ensureInitialized();

        try {
            // Rejections or other exceptions from the executor are printed and dropped, so the
            // runnable may silently never run.
            executor.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void post(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 35444,
                new Class[]{Runnable.class}, void.class).isSupported) {
            return;
        }

        ensureInitialized();

        // After ensureInitialized the handler is set, so this check only matters if the shared
        // executor was null when first read.
        if(mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    private static void ensureInitialized() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35445, new Class[0],
                void.class).isSupported) {
            return;
        }

        // A terminated or missing executor is replaced by the shared default, and the main handler
        // is rebuilt at the same time.
        if (executor == null || executor.isTerminated()) {
            executor = MainThreadExecutors.defaultExecutor;
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }
}
