package com.syvidor.applock.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * check package is installed
 */
public class PackageInstalledChecker {

    /**
     * False when the package is missing or the lookup throws for any reason.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
