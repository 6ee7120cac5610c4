package com.syvidor.applock.service;

import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.syvidor.applock.activity.AppLockMainActivity2;
import com.syvidor.applock.activity.AppLockPasswordActivity;
import com.syvidor.applock.activity.AppLockPasswordInitActivity;
import com.syvidor.applock.activity.AppLockPermissionGuideActivity;
import com.syvidor.applock.activity.AppLockSettingActivity2;
import com.syvidor.applock.activity.BridgeActivity;
import com.syvidor.applock.activity.RemoveLockActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Static flags tracking the app's own screens during lock handling; all state is process-wide.
 */
public class LockStateManager {

    static List<String> trackedPackages = new ArrayList<String>();
    static final Class<?>[] lockActivities = new Class<?>[]{AppLockMainActivity2.class, AppLockSettingActivity2.class,
            RemoveLockActivity.class, AppLockPasswordActivity.class, AppLockPasswordInitActivity.class, BridgeActivity.class, AppLockPermissionGuideActivity.class};
    private static boolean pendingLaunch = false;
    private static boolean skipNext = false;
    private static boolean guardActive = false;



    private static boolean isSamePackage(Context context, ComponentName component) {
        return context.getPackageName().equals(component.getPackageName());
    }

    /**
     * Empty package names are ignored; a switch into this app consumes a pending skip.
     */
    static void updateLockState(Context context, ComponentName component) {
        String packageName = component.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if (packageName.equals(context.getPackageName())) {
            if (skipNext) {
                skipNext = false;
            }
        }
        // The guard is cleared on a switch to another package unless a skip is still pending;
        // after the same-package branch above, skipNext can only still be set here for other
        // packages.
        if (guardActive && !isSamePackage(context, component) && !skipNext) {
            guardActive = false;
        }
    }

    /**
     * Makes the next switch to another package keep the guard; a switch back into this app clears
     * it.
     */
    public static void setSkipNext() {
        skipNext = true;
    }

    public static void enableGuard() {
        guardActive = true;
    }

    public static boolean isGuardInactive() {
        return !guardActive;
    }

    public static void setGuardActive(boolean value) {
        guardActive = value;
    }

}
