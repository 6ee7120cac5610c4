package com.miletix.filesgo.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import com.syvidor.applock.share.DefaultPrefs;
import com.talleren.lib.permission.ui.Permissions;

public class FloatWindowUtils {
    /**
     * A stored user choice wins; otherwise the default is true below Lollipop, or whether
     * usage-stats access is granted.
     */
    public static boolean isFloatWindowEnabled(Context context) {
        return DefaultPrefs.getBoolean(context, "sp_key_is_open_float_window",
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || Permissions.isOpAllowed(context, AppOpsManager.OPSTR_GET_USAGE_STATS));
    }
}
