package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * How this app was installed, and whether it can install an update by itself.
 */
public class InstallChecks {
    private static final String PLAY_STORE = "com.android.vending";

    /** True when this app did not come from Google Play (no installer, or another one). */
    public static boolean isSideloaded(Context context) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return !PLAY_STORE.equals(installer);
        } catch (Exception e) {
            return true;
        }
    }

    /** True when the update has an APK to fetch and this app holds the system's install permission. */
    public static boolean canInstallSilently(Context context, PluginInfo info) {
        return info != null && !TextUtils.isEmpty(info.downloadUrl)
                && context.checkCallingOrSelfPermission("android.permission.INSTALL_PACKAGES") == PackageManager.PERMISSION_GRANTED;
    }
}
