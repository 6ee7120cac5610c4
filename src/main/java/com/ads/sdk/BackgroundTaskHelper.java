package com.ads.sdk;

import android.content.Context;

import org.dorravio.library.core.PeriodicJobScheduler;

/**
 * Starts the background sync of the cloud config in the main process: the periodic job whose
 * tick makes the cloud layer fetch what is due.
 */
public class BackgroundTaskHelper {

    public static void startCloudConfigSync(Context context) {
        PeriodicJobScheduler.init();
        PeriodicJobScheduler.schedule();
    }
}
