package com.ads.sdk;

import android.content.Context;

import org.dorravio.library.CloudConfig;
import org.dorravio.library.CloudSdk;
import org.dorravio.library.CloudUrlProvider;
import org.dorravio.library.core.CloudBridge;

/**
 * Starts the cloud SDK's core (CloudBridge.init) with the config address the app gave CloudSdk:
 * its config delegate and file readers, its store and, once the privacy terms are accepted, its
 * sync tasks and PeriodicJobScheduler's job.
 */
public class BackgroundTaskHelper {

    public static void startCloudConfigSync(Context context) {
        CloudUrlProvider provider = CloudSdk.getUrlProvider();
        CloudBridge.init(new CloudConfig(provider != null ? provider.getConfigUrl() : null, null));
    }
}
