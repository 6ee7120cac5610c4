package com.ads.sdk;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.syvidor.applock.utils.HomeWatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.ui.Permissions;

public class AppLockPermissionUtils {

    private static WindowManager windowManager;
    private static HomeWatcher homeWatcher;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Checks the usage-stats app-op, which UsageStatsManager queries need.
     */
    public static boolean hasUsageStatsPermission(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34163, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return Permissions.isOpAllowed(context, "android:get_usage_stats");
    }

    /**
     * API 21 is Android 5.0 (Lollipop).
     */
    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
