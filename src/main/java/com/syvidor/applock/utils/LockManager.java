package com.syvidor.applock.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.ads.sdk.EventTracker;
import com.ads.sdk.AccessibilityPackageChecker;
import com.ads.sdk.PasswordGuard;
import com.ads.sdk.StatsReporter;
import com.syvidor.applock.ServiceHolder;
import com.syvidor.applock.WatcherHolder;
import com.syvidor.applock.activity.AppLockEntryActivity;
import com.syvidor.applock.activity.AppLockMainActivity2;
import com.syvidor.applock.activity.AppLockPasswordInitActivity;
import com.syvidor.applock.activity.AppUnlockPasswordActivity;
import com.syvidor.applock.share.AppLockBridge;
import com.syvidor.applock.share.DefaultPrefs;
import com.syvidor.applock.share.LockOptionShare;
import com.syvidor.applock.share.LockedAppsStore;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ui.Permissions;

import java.util.List;

/**
 * 负责AppLock应用锁的核心功能
 * 如：是否显示锁屏界面，是否弹出手势密码解锁界面等
 */
public class LockManager {

    /**
     * Preferred home package; when empty, goHome looks one up.
     */
    public static String homePackageName;
    public static int lockMode;

    /**
     * When set, the next shouldShowLock call returns false and clears the flag, so exactly one
     * lock is skipped.
     */
    public static boolean skipNextLock;
    public static boolean lockDisabled;


    /**
     * 解锁后锁屏的开关
     */
    public static boolean isUnlockEnabled(Context context) {
        return DefaultPrefs.getBoolean(context, "k_i_ul", false);
    }


    /**
     * 设置解锁后开关
     */
    public static void setUnlockEnabled(Context context, boolean enable) {
        // Turning the switch on also tries to start the lock service; a failure there is ignored
        // and the flag stays saved.
        DefaultPrefs.putBoolean(context, "k_i_ul", enable);
        if (enable) {
            try {
                ServiceHolder.getDefaultInstance().startLockService();
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * 判断传入的应用是否需要显示锁屏
     */
    public static boolean shouldShowLock(Context context, String packageName) {
        // Shows the lock only when the entry is enabled and the package is both locked and marked
        // in LockOptionShare. The lock is suppressed when locking is disabled, when the package is
        // ignored, or when it is the last locked package and the unlock switch is on. A package
        // that fails those checks, other than this app itself, turns the switch off and forgets
        // the last package.
        if (skipNextLock) {
            try {
                ServiceHolder.getDefaultInstance().clearCache();
            } catch (Exception ignored) {
            }
            skipNextLock = false;
            return false;
        }
        if (AppLockEntryActivity.isEntryEnabled(context)
                && AppLockBridge.isAppLocked(context, packageName)
                && LockOptionShare.isPackageUnlocked(context, packageName)) {
            if ((lockDisabled ||
                    ((LockedAppsStore.lastPackage != null && LockedAppsStore.lastPackage.equals(packageName))
                            && isUnlockEnabled(context))) || LockOptionShare.isIgnorePackage(packageName)) {
                return false;
            }
            LockedAppsStore.lastPackage = packageName;
            return true;
        } else {
            if (!context.getPackageName().equals(packageName)) {
                setUnlockEnabled(context, false);
                LockedAppsStore.lastPackage = null;
            }
        }
        return false;
    }


    /**
     * 设置锁屏的类型
     */
    public static void setLockMode(Context context, int mode) {
        // Only modes 1 and 2 are stored; any other value is dropped silently.
        if (mode == 1 || mode == 2) {
            DefaultPrefs.putInt(context, "key_applock_mode", mode);
        }
    }


    /**
     * 获取锁屏类型
     */
    public static int getLockMode(Context context) {
        // After a version code change the stored mode resets to 0. Any stored value outside 0..2
        // is also read as 0.
        int versioncode = AccessibilityPackageChecker.getVersionCode(context);
        int currentVersion = DefaultPrefs.getInt(context, "key_current_version_code", -1);
        if (currentVersion != versioncode) {
            DefaultPrefs.putInt(context, "key_applock_mode", 0);
            DefaultPrefs.putInt(context, "key_current_version_code", versioncode);
        }
        int mode = DefaultPrefs.getInt(context, "key_applock_mode", 0);
        boolean enable = mode == 0 || mode == 1 || mode == 2;
        if (!enable) {
            mode = 0;
        }
        return mode;
    }

    /**
     * 显示锁屏界面
     */
    public static void showLockScreen(Context context, String packageName) {
        WatcherHolder.getWatcher(context).setState(10137);
        EventTracker.log(1036);
        lockMode = getLockMode(context);
        // Modes 0 and 2 use the overlay window when the overlay permission is granted, falling
        // back to the activity if it throws. Mode 0 without the permission uses the activity; mode
        // 2 without it shows nothing.
        if ((lockMode == 0 || lockMode == 2) && Permissions.hasPermission(context, PermissionNames.FLOAT_WINDOW)) {
            try {
                ServiceHolder.getDefaultInstance().showLockFor(packageName);
                StatsReporter.reportNameContainerFromSource("AppLock Show Lock", "Window Manager", "AppLockUnlockView");
            } catch (Exception e) {
                // show by activity if the window failed.
                startUnlockActivity(context, packageName);
            }
        } else if (lockMode == 0 || lockMode == 1) {
            startUnlockActivity(context, packageName);
        }
    }

    /**
     * 锁屏界面 回到Home界面
     */
    public static void goHome(Context context) {
        if (TextUtils.isEmpty(homePackageName)) {
            launchHomeApp(context, getHomePackage(context));
        } else {
            launchHomeApp(context, homePackageName);
        }
    }

    private static void launchHomeApp(Context context, String packageName) {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        if (!TextUtils.isEmpty(packageName)) {
            startMain.setPackage(packageName);
        }
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(startMain);
        } catch (Exception e) {
        }
    }

    public static String getHomePackage(Context context) {
        try {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            // When the resolver answers with "android", no default home is set, so it falls back
            // to the last home candidate in the list.
            ResolveInfo info = context.getPackageManager().resolveActivity(homeIntent, 0 /*no flags*/);
            // Only in the case where we have selected the 'Always' option for opening the Home
            // application will this method fine a specific component name, otherwise it will
            // get only "android".
            if (info != null && !"android".equals(info.activityInfo.packageName)) {
                return info.activityInfo.packageName;
            }
            // Home isn't set. Let's get all of the possible Home apps and return the last one on
            // the list.
            List<ResolveInfo> homeInfoList = context.getPackageManager().queryIntentActivities(homeIntent, 0 /*no flags*/);
            if (homeInfoList != null && !homeInfoList.isEmpty()) {
                return homeInfoList.get(homeInfoList.size() - 1).activityInfo.packageName;
            }
        } catch (Exception e) {
            //ignored
        }
        return null;
    }


    /**
     * 打开几何手势密码界面
     */
    public static void openLockPasswordScreen(Context context) {
        AppLockMainActivity2.start(context, "LockPassword");
    }


    /***
     * 获取重新锁定的选项值
     * @param context 上下文Context
     */
    public static int getRelockOption(Context context) {
        // Defaults to option 1, which RelockToastHelper treats as the screen-off relock case.
        return DefaultPrefs.getInt(context, "key_relock_options", 1);
    }


    /**
     * 判断GestureProvider是否初始化完毕，并且手势密码是否设置过
     *
     * @param context Context
     */
    public static boolean isPasswordSet(Context context) {
        // True only when PasswordGuard is ready and the password has been initialized.
        if (PasswordGuard.isReady(context)) {
            if (!AppLockPasswordInitActivity.isAppLockLoggedIn(context)) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }


    private static void startUnlockActivity(Context context, String packageName) {
        Intent intent = new Intent();
        intent.putExtra("extra_data", packageName);
        intent.setClass(context, AppUnlockPasswordActivity.class);
        // A context that is not an Activity needs NEW_TASK to start an activity; CLEAR_TASK also
        // drops anything already in that task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        try {
            context.startActivity(intent);
            StatsReporter.reportNameContainerFromSource("AppLock Show Lock", "Activity", "AppLockUnlockView");
        } catch (Exception exception) {
        }
    }
}
