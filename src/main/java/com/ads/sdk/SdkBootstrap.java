package com.ads.sdk;

/**
 * The first step of the process: TrueApp's static block calls init() when its class loads, before
 * the Tinker loader runs and before any Context exists, so only context-free work belongs here.
 * It starts the SDK's two worker loopers (ThreadHelper), which must run before anything posts to
 * them. A second call does nothing (a thread can be started only once).
 */
public final class SdkBootstrap {
    private static boolean started;

    private SdkBootstrap() {
    }

    public static synchronized void init() {
        if (started) {
            return;
        }
        started = true;
        ThreadHelper.startThreads();
    }
}
