package com.ads.sdk;

import android.content.Context;

import com.zenlenix.utils.InstallTimeUtil;

/**
 * Time windows measured from the app's first install time (PackageManager's firstInstallTime).
 */
public final class InstallTimeWindow {
    /** The first hour after install: sampling runs at its lower rates there. */
    private static final float SPECIAL_WINDOW_HOURS = 1.0f;
    /** An install younger than a day counts as recent. */
    private static final float RECENT_INSTALL_HOURS = 24.0f;

    private InstallTimeWindow() {
    }

    public static boolean isInSpecialMinuteWindow() {
        return InstallTimeUtil.isInstalledWithinHours(AppContext.getAppContext(), SPECIAL_WINDOW_HOURS);
    }

    public static boolean isRecentlyInstalled(Context context) {
        return InstallTimeUtil.isInstalledWithinHours(context, RECENT_INSTALL_HOURS);
    }
}
