package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class AppInfoCache {
    public static class AppInfo {
        public Drawable icon;
        public String label;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared cache keyed by package name and guarded by locking on the map itself.
     */
    public static HashMap<String, AppInfo> appInfoMap = new HashMap<String, AppInfo>();
    public static Drawable defaultIcon = null;

    public static AppInfo loadAppInfo(Context context, String pkgName,
                                      boolean loadIcon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, pkgName, new Byte(loadIcon ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 4811, new Class[]{Context.class, String.class, boolean.class},
                AppInfo.class);
        if (result.isSupported) {
            return (AppInfo) result.result;
        }
        if (TextUtils.isEmpty(pkgName))
            return null;

        synchronized (appInfoMap) {
            AppInfo info = appInfoMap.get(pkgName);

            // A newly loaded AppInfo is never put into appInfoMap, so every call loads again.
            if (info == null) {
                // 没有就加载

                try {
                    PackageManager packageManager = context.getPackageManager();
                    PackageInfo pkg = context.getPackageManager()
                            .getPackageInfo(pkgName, 0);
                    // info is still null here, so a missing package gives null.
                    if (pkg == null)
                        return info;

                    info = new AppInfo();

                    // The inner catch keeps an AppInfo with a partial label or icon when loading
                    // one of them throws.
                    try {
                        info.label = (String) pkg.applicationInfo
                                .loadLabel(packageManager);

                        if (loadIcon) {
                            info.icon = pkg.applicationInfo
                                    .loadIcon(packageManager);
                        }
                    } catch (Throwable e) {
                    }
                } catch (Throwable e) {
                }
            }

            return info;
        }
    }

    public static String getAppLabel(Context context, String pkgName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, pkgName}, null, changeQuickRedirect, true, 4814,
                new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The icon is not loaded, since only the label is needed.
        AppInfo info = loadAppInfo(context, pkgName, false);
        if (info != null && !TextUtils.isEmpty(info.label))
            return info.label;

        // Falls back to the package name when no label is available.
        return pkgName;
    }
}
