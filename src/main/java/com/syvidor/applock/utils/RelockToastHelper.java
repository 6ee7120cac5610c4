package com.syvidor.applock.utils;

import android.content.Context;
import android.widget.Toast;

import com.syvidor.applock.R;
import com.syvidor.applock.share.AppPrefs;

public class RelockToastHelper {

    /**
     * Only with relock option 1, and once per package, as recorded in AppPrefs under
     * "applock_toast".
     */
    public static void onScreenOff(Context context, String packageName) {
        int relockOption = LockManager.getRelockOption(context);
        if (relockOption == 1) {
            if (!isToastShown(context, packageName)) {
                markToastShown(context, packageName);
                showToast(context, R.string.applock_setting_item_title_lock_after_screenoff);
            }
        }
    }

    private static void markToastShown(Context context, String packageName) {
        AppPrefs.putBoolean(context, packageName, "applock_toast", true);
    }

    private static boolean isToastShown(Context context, String packageName) {
        return AppPrefs.getBoolean(context, packageName, "applock_toast", false);
    }


    private static void showToast(Context context, int resId) {
        try {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }
}
