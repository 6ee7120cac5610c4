package com.ads.sdk;

import android.content.Context;

/**
 * Public entry point; every method is synchronized on the class, so init and track never overlap.
 */
public class UroiStatsSdk {

    private static volatile boolean initialized = false;

    /**
     * Only the first successful call runs setup; after a failure the flag stays false and a later
     * call retries.
     */
    public static synchronized void init(Context context, String aid) {
        if (!initialized) {
            try {
                UroiStatsDispatcher.setup(context, aid);
                initialized = true;
            } catch (Throwable e) {
                UroiLog.ErrorLog.log("UROIStatsSdk", "init", "exception", e);
            }
        }
        // Logged on every call, even after a failed or repeated init.
        UroiLog.ErrorLog.log("UROIStatsSdk", "init", "success versionName【", "2.0.0_5.3.0", "】");
    }

    /**
     * Events passed before a successful init are dropped with a debug log, not queued.
     */
    public static synchronized void track(AdEvent event) {
        if (initialized) {
            try {
                UroiStatsDispatcher.track(event);
            } catch (Throwable e) {
                UroiLog.log("UROIStatsSdk", "onAdEvent", "exception", e);
            }
        } else {
            UroiLog.log("UROIStatsSdk", "onAdEvent", "need init first");
        }
    }

    public static synchronized void setDebug(boolean debug) {
        SdkRuntime.setDebug(debug);
    }

}
