package com.bugsnag.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Bugsnag's uncaught-exception handler of its worker threads (the crash service is
 * not rebuilt; no report is sent): the exception is logged and handed on to the process's default
 * handler.
 */
public class ag implements Thread.UncaughtExceptionHandler {
    private final Context context;

    public ag(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("Bugsnag", "uncaught exception in " + thread.getName() + " (" + context.getPackageName() + ")", throwable);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler != null && handler != this) {
            handler.uncaughtException(thread, throwable);
        }
    }
}
