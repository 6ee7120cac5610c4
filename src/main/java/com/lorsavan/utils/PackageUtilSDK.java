package com.lorsavan.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;

import com.bugsnag.android.ag;
import com.ads.sdk.DeviceIdStore;
import com.ads.sdk.NamedHandlerThread;
import com.ads.sdk.NamedThread;

import org.zenlatec.analytics.AnalyticsEvent;
import org.zenlatec.analytics.AnalyticsTracker;

public class PackageUtilSDK {

    /**
     * Returns DeviceIdStore.getDeviceId(context) directly.
     */
    public static String getChannel(Context context) {
        return DeviceIdStore.getDeviceId(context);
    }

    public static void logEvent(String event){
        AnalyticsTracker.forEvent(AnalyticsEvent.LRDSEC).log(event);

    }

    public static void sendEvent(int resId, Bundle data) {
        AnalyticsTracker.getInstance().logEvent(resId, data);
    }

    static Thread.UncaughtExceptionHandler uncaughtHandler;
    /**
     * Starts three threads named bugsnag-worker-bgs-0 to -2 that share one handler. Each call
     * replaces the static handler and starts three more threads.
     */
    public static void startBugsnagWorkers(Context context) {
        uncaughtHandler = new ag(context);

        //start bugsnag-workers
        for (int i = 0; i < 3; i++) {
            HandlerThread bgs = new NamedHandlerThread("bugsnag-worker-bgs-" + i, "\u200bcom.commons.utils.PackageUtilSDK");
            bgs.setUncaughtExceptionHandler(uncaughtHandler);
            NamedThread.applyName(bgs, "\u200bcom.commons.utils.PackageUtilSDK").start();
        }
    }
}
