package com.sdk.plus.oaid;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ads.sdk.AppContext;

import java.util.Collections;
import java.util.List;

/** Package queries of the safety checks, through the application's package manager. */
public class PackageHelper {
    private static PackageManager packageManager() {
        Context context = AppContext.getAppContext();
        return context == null ? null : context.getPackageManager();
    }

    public static boolean hasPackage(String packageName) {
        PackageManager pm = packageManager();
        if (pm == null || packageName == null) {
            return false;
        }
        try {
            return pm.getPackageInfo(packageName.trim(), 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when the installed-package list may be read at all. */
    public static boolean canQueryPackages() {
        return packageManager() != null;
    }

    public static List<PackageInfo> getInstalledPackages() {
        PackageManager pm = packageManager();
        if (pm == null) {
            return Collections.emptyList();
        }
        try {
            return pm.getInstalledPackages(PackageManager.GET_SERVICES);
        } catch (RuntimeException e) {
            return Collections.emptyList();
        }
    }
}
