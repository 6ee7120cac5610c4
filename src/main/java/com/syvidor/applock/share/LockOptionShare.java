/*
 * Static helpers for relock and ignore-list options. Some go through the ServiceHolder instance
 * with exceptions swallowed, relock counting uses DefaultPrefs, and the unlocked check is answered
 * by TempLockedApps.
 */
package com.syvidor.applock.share;

import android.content.Context;
import android.util.Log;

import com.syvidor.applock.ServiceHolder;

public class LockOptionShare {

    public static String logTag = "LockOptionSharePref";

    public static void unlockPackage(Context context, String packagename) {
        try {
            ServiceHolder.getDefaultInstance().storeSecret(packagename);
        } catch (Exception e) {
        }
    }

    //去掉本次再锁定
    public static void incrementRelockTime(Context context) {
        // Counts relocks up to a cap of three: at 2 the count becomes 3 and key_relock_has_to is
        // set false, while at 3 or more neither key is touched.
        int relocktime = DefaultPrefs.getInt(context, "key_relock_time", 0);
        if (relocktime < 3) {
            DefaultPrefs.putBoolean(context, "key_relock_has_to", false);
            DefaultPrefs.putInt(context, "key_relock_time", Integer.valueOf(relocktime + 1));
        }
    }

    public static void resetLockState(Context context) {
        try {
            ServiceHolder.getDefaultInstance().clearSecret();
        } catch (Exception e) {
        }
    }

    //false=locked true=unlocked
    public static boolean isPackageUnlocked(Context context, String packagename) {
        // Returns true unless the relock option is 1 and the package has been temp-locked.
        return TempLockedApps.isUnlocked(context, packagename);
    }

    public static void addIgnorePackage(String packageName) {
        try {
            // The cached-app entry is removed only while the service reports the lock as enabled;
            // otherwise the call does nothing.
            if (ServiceHolder.getDefaultInstance().isLockEnabled()) {
                ServiceHolder.getDefaultInstance().removeCachedApp(packageName);
            }
        } catch (Exception e) {
        }
    }

    public static boolean isIgnorePackage(String packageName) {
        try {
            return ServiceHolder.getDefaultInstance().isCachedApp(packageName);
        } catch (Exception e) {
            return false;
        }
    }

    public static void clearIgnorePackages() {
        Log.v(logTag, "clearIgnorePackages: start");
        try {
            // Same gate as addIgnorePackage: the cache is cleared only while the lock is enabled,
            // and any exception is dropped between the two log lines.
            if (ServiceHolder.getDefaultInstance().isLockEnabled()) {
                ServiceHolder.getDefaultInstance().clearCache();
            }
        } catch (Exception e) {
        }
        Log.v(logTag, "clearIgnorePackages: end");
    }


}
