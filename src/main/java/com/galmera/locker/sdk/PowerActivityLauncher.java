package com.galmera.locker.sdk;

import android.content.Context;

/**
 * Picks the locker entry point according to the unlock flag.
 */
public class PowerActivityLauncher {

    public static void openPowerActivity(boolean isUnlock, Context context, String para) {
        // When the unlock flag is true, startLocker is used; otherwise launchLocker is used. para
        // is passed through unchanged.
        if (isUnlock) {
            SLPowerActivity.startLocker(context, para);
        } else {
            SLPowerActivity.launchLocker(context, para);
        }
    }
}
