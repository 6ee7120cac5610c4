/*
 * Tracks two in-memory package sets that last only as long as the process. The first holds
 * temporary locks, which take effect only when LockManager's relock option is 1; the second is an
 * independent ignore list. isUnlocked reports a package as unlocked unless that option is on and
 * the package was temp-locked.
 */
package com.syvidor.applock.share;

import android.content.Context;

import com.syvidor.applock.utils.LockManager;

import java.util.HashSet;
import java.util.Set;

public class TempLockedApps {

    private static Set<String> tempLockedApps;

    private static void ensureTempLockedSet(Context context) {
        if (tempLockedApps == null) {
            tempLockedApps = new HashSet<String>();
        }
    }

    //判断此程序加临锁没
    private static boolean isTempLocked(Context context, String packagename) {
        ensureTempLockedSet(context);
        return tempLockedApps.contains(packagename);
    }

    //加临锁
    public static void addTempLocked(Context context, String packagename) {
        //不是有点这功能则不创建lock不加锁
        if (!(LockManager.getRelockOption(context) == 1)) return;

        ensureTempLockedSet(context);
        if (!isTempLocked(context, packagename)) tempLockedApps.add(packagename);
    }

    //清临锁
    public static void clearTempLocked(Context context) {
        //是有点这功能才去锁
        if (LockManager.getRelockOption(context) == 1) {
            // Clearing also removes the stored preferences entry, and the in-memory set is emptied
            // only if it was ever created.
            AppPrefs.remove(context, "temp_locked_appstemp_sh_perf", null);
            if (tempLockedApps != null) tempLockedApps.clear();
        }
    }

    public static boolean isUnlocked(Context context, String packagename) {
        if (LockManager.getRelockOption(context) == 1) {
            return !isTempLocked(context, packagename);
        }
        // With any other relock option, every package counts as unlocked.
        return true;
    }

    /**
     * clearTempLocked does not touch this set; only clearIgnored empties it.
     */
    private final static Set<String> ignoredPackages = new HashSet<String>();

    public static boolean isIgnored(String packageName) {
        return ignoredPackages.contains(packageName);
    }

    public static void addIgnored(String packageName) {
        if (!isIgnored(packageName)) ignoredPackages.add(packageName);
    }

    public static void clearIgnored() {
        ignoredPackages.clear();
    }

}
