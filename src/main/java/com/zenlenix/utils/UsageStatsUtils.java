package com.zenlenix.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.ui.Permissions;

/**
 * 权限检查工具类
 *
 */

public class UsageStatsUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True on API 21 and above.
     */
    public static boolean isLollipopOrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        return false;
    }

    /**
     * Reports whether the app-op for usage stats is allowed, as judged by Permissions,
     * rather than a manifest permission check.
     */
    public static boolean hasUsageStatsPermission(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36054,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return Permissions.isOpAllowed(context, AppOpsManager.OPSTR_GET_USAGE_STATS);
    }
}
