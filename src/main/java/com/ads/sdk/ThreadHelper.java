package com.ads.sdk;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Owns two background looper threads, one for database work and one for callbacks.
 */
public class ThreadHelper {
    private static HandlerThread callbackThread;
    private static Handler callbackHandler;

    private static HandlerThread dbThread;
    private static Handler dbHandler;

    static {
        dbThread = new NamedHandlerThread("db-worker", "\u200borg.hulk.mediation.am.util.ThreadHelper");
        callbackThread = new NamedHandlerThread("callback-worker", "\u200borg.hulk.mediation.am.util.ThreadHelper");
    }

    /**
     * Must run before either post method, because getLooper on an unstarted HandlerThread blocks
     * until it starts.
     */
    public static void startThreads() {
        NamedThread.applyName(dbThread, "\u200borg.hulk.mediation.am.util.ThreadHelper").start();
        NamedThread.applyName(callbackThread, "\u200borg.hulk.mediation.am.util.ThreadHelper").start();
    }

    /**
     * The lazy handler creation is unsynchronized, so concurrent first calls may each build a
     * Handler on the same looper.
     */
    public static void postToCallback(Runnable r) {
        if (callbackHandler == null) {
            callbackHandler = new Handler(callbackThread.getLooper());
        }
        callbackHandler.post(r);
    }

    public static void postToDb(Runnable r) {
        if (dbHandler == null) {
            dbHandler = new Handler(dbThread.getLooper());
        }
        dbHandler.post(r);
    }

}
