package com.ads.sdk;

import android.content.Context;

/**
 * Stand-in for the start of the cloud SDK's periodic config sync. The sync would run as
 * org.dorravio.library.core.PeriodicJobScheduler's job, whose tick hands an event to CloudBridge.kt;
 * the cloud SDK's core that CloudBridge needs is not in the tree (README "Still off the build"),
 * so nothing is scheduled.
 */
public class BackgroundTaskHelper {

    public static void startCloudConfigSync(Context context) {
    }
}
