package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

// 处理应用名称。
public class AppLabelCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static HashMap<String, HashMap<String, String>> labelsByPackage = new HashMap<String, HashMap<String, String>>();
    public static ConcurrentHashMap<String, CharSequence> labelCache = null;

    public static String getAppLabelString(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true,
                4822, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Lazy creation is not synchronized; two threads may each install a map and one set of
        // entries is lost.
        if (labelCache == null) {
            labelCache = new ConcurrentHashMap<String, CharSequence>();
        }

        // A null packageName makes ConcurrentHashMap.get throw.
        CharSequence label = labelCache.get(packageName);
        if (label != null)
            return label.toString();

        label = loadAppLabel(context, packageName);
        // A failed lookup is cached as "", which is non-null, so it is never retried and the call
        // returns "".
        if (label == null)
            label = "";

        labelCache.put(packageName, label);

        return label.toString();
    }

    public static CharSequence loadAppLabel(Context context, String pkgName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, pkgName}, null, changeQuickRedirect, true,
                4823, new Class[]{Context.class, String.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo pkg = context.getPackageManager().getPackageInfo(
                    pkgName, 0);

            // Returns null when the package is missing or the lookup throws.
            if (pkg != null && pkg.applicationInfo != null)
                return pkg.applicationInfo.loadLabel(packageManager);
        } catch (Exception e) {
        }

        return null;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true,
                4825, new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (context == null || TextUtils.isEmpty(packageName))
            return false;

        return ApkUtils.isPackageInstalled(context, packageName);
    }
}
