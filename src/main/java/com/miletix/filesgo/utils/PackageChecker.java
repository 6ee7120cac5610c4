package com.miletix.filesgo.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PackageChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true only when the package manager finds the package; any lookup failure, including
     * not found, gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packageName}, (Object)null, changeQuickRedirect, true, 44229, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean)proxy.result;
        } else if (context == null) {
            return false;
        } else {
            try {
                if (context.getPackageManager().getPackageInfo(packageName, 0) != null) {
                    return true;
                }
            } catch (Exception e) {

            }

            return false;
        }
    }
}
