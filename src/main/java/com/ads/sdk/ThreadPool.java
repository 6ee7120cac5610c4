package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.zenlenix.utils.MainThreadExecutors;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

public class ThreadPool {
    public static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    public static ExecutorService executorService;
    public static Handler mainHandler;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int cpuCount = Runtime.getRuntime().availableProcessors();

    public static void initExecutor() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4899, new Class[0], void.class).isSupported) {
            return;
        }
        // The executor is reassigned when it is unset or has terminated, and the main-thread
        // handler is recreated along with it.
        if (executorService == null || executorService.isTerminated()) {
            executorService = MainThreadExecutors.defaultExecutor;
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void execute(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 4896, new Class[]{Runnable.class},
                void.class).isSupported) {
            return;
        }
        initExecutor();
        try {
            // A task the executor refuses is only logged. It is then dropped, and the caller is
            // not told.
            executorService.execute(runnable);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
