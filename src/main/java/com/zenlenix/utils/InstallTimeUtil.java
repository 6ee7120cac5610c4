package com.zenlenix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class InstallTimeUtil {
    /**
     * The value -1 means not yet read. Only a successful lookup is cached, so failures are
     * retried.
     */
    private static long firstInstallTime = -1;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static long getFirstInstallTime(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36467, new Class[]{Context.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long cached = firstInstallTime;
        if (cached > -1) {
            return cached;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return -1;
            }
            long installTime = packageInfo.firstInstallTime;
            firstInstallTime = installTime;
            return installTime;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Both bounds are exclusive. The function returns false when the install time is unknown, lies
     * in the future, or is at least hours old. For example, hours=24 gives a limit of 86,400,000
     * ms.
     */
    public static boolean isInstalledWithinHours(Context context, float hours) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(hours)}, null, changeQuickRedirect, true, 36469, new Class[]{Context.class, float.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        long installTime = getFirstInstallTime(context);
        long now = System.currentTimeMillis();
        if (installTime <= 0 || now < installTime || now - installTime >= hours * 3600.0f * 1000.0f) {
            return false;
        }
        return true;
    }
}
