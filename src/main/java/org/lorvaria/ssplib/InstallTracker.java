package org.lorvaria.ssplib;

import android.content.Context;

/**
 * Remembers when an app that an SSP ad offered was installed, by package name.
 */
public final class InstallTracker {
    public static final InstallTracker INSTANCE = new InstallTracker();
    static final String PREFS_NAME = "ssp_installs";

    private InstallTracker() {
    }

    public void recordInstall(Context context, String packageName) {
        if (context == null || packageName == null) {
            return;
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(packageName, System.currentTimeMillis()).apply();
    }

    /** When the package was installed, or 0 when no install was recorded. */
    public long getInstallTime(Context context, String packageName) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(packageName, 0L);
    }
}
