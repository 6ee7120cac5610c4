package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;

/**
 * Resolves the package of the default home activity, caching it for up to 30 minutes of elapsed
 * realtime.
 */
public class HomeLauncher {

    private static String cachedHomePackage;

    private static long cacheStamp;

    private static long cacheTime;	// milliseconds in elapsedRealtime

    public static String getHomeLauncherPackage(Context context) {
        long now = SystemClock.elapsedRealtime();
        String pkgName = context.getPackageName();
        // The cache is only valid while it holds this app's own package name; any other value is
        // discarded.
        if (!pkgName.equals(cachedHomePackage)) {
            cachedHomePackage = null;
        }
        // 1800000 ms is 30 minutes; elapsedRealtime keeps counting through deep sleep, unlike
        // uptime.
        if (now - cacheTime <= 1800000l && cachedHomePackage != null) {
            return cachedHomePackage;
        }
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.addCategory("android.intent.category.DEFAULT");
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String currentHomePackage = "";
        // resolveActivity may return null, or an entry without activityInfo; the result then stays
        // the empty string.
        try {
        	currentHomePackage = resolveInfo.activityInfo.packageName;
        } catch (NullPointerException e) {
            // no home activity resolved
        }
        // Only caches when this app is itself the home launcher, so other results are re-resolved
        // on every call.
        if (pkgName.equals(currentHomePackage)) {
            cachedHomePackage = currentHomePackage;
            cacheTime = now;
        }
        return currentHomePackage;
    }
}
