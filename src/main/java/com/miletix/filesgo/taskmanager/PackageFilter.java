package com.miletix.filesgo.taskmanager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Each method returns null or false instead of throwing when the package manager call fails.
 */
public class PackageFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Synchronized on the class, but only this method takes that lock.
     */
    public static synchronized List<PackageInfo> getInstalledPackageInfos(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43615, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            PackageManager packageManager = context.getPackageManager();

            try {
                List<PackageInfo> packages = packageManager.getInstalledPackages(0);
                return packages;
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 43616, new Class[]{Context.class, String.class}, PackageInfo.class);
        if (result.isSupported) {
            return (PackageInfo) result.result;
        } else {
            PackageManager packageManager = context.getPackageManager();

            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                return packageInfo;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Only an enabled setting equal to 2 counts as disabled. Any other value, including an unknown
     * package that throws, yields false.
     */
    public static boolean isApplicationDisabled(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 43617, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            PackageManager packageManager = context.getPackageManager();
            boolean disabled = false;

            try {
                int enabledSetting = packageManager.getApplicationEnabledSetting(packageName);
                if (enabledSetting == 2) {
                    disabled = true;
                }
            } catch (Exception e) {

            }

            return disabled;
        }
    }

    /**
     * Same as getPackageInfo, except the caller's flags are passed instead of 0.
     */
    public static PackageInfo getPackageInfoWithFlags(Context context, String packageName, int flags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName, flags}, null, changeQuickRedirect, true, 43618, new Class[]{Context.class, String.class, Integer.TYPE}, PackageInfo.class);
        if (result.isSupported) {
            return (PackageInfo) result.result;
        } else {
            PackageManager packageManager = context.getPackageManager();

            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, flags);
                return packageInfo;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
