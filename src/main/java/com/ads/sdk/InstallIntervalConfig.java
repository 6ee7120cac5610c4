package com.ads.sdk;

import android.content.Context;

import org.zenlatec.analytics.FeatureSwitch;

/**
 * Loads the analytics upload settings up front (on the analytics scheduler thread, once privacy is
 * accepted), so the first events do not read the config assets: the batch interval, the batch and
 * retry limits, the ROM-info sampling policy and the analytics switches.
 */
public final class InstallIntervalConfig {

    private InstallIntervalConfig() {
    }

    public static void loadIntervals() {
        UploadConfig.getEventBatchInterval(AppContext.getAppContext());
    }

    public static void loadLimits() {
        Context context = AppContext.getAppContext();
        UploadConfig.getEventBatchLimit(context);
        UploadConfig.getRetryLimit(context);
    }

    public static void loadPolicies() {
        RomInfoSampling.getRomInfoRate(AppContext.getAppContext());
    }

    public static void loadSwitches() {
        FeatureSwitch.load();
    }
}
