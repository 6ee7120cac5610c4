package com.zenlenix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * Looks up app labels and icons through PackageManager.
 */
public class AppInfoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final HashMap<String, AppInfo> appInfoCache = new HashMap<>();
    private static Drawable placeholderIcon = null;

    public AppInfoUtils() {
    }

    private static AppInfo loadAppInfo(Context context, String packageName, boolean loadIcon) {
        Object[] args = new Object[]{context, packageName, Byte.valueOf((byte)(loadIcon ? 1 : 0))};
        PatchProxyResult result = PatchProxy.proxy(args, (Object)null, changeQuickRedirect, true, 35863, new Class[]{Context.class, String.class, Boolean.TYPE}, AppInfo.class);
        if (result.isSupported) {
            return (AppInfo)result.result;
        } else {
            if (TextUtils.isEmpty(packageName)) {
                return null;
            } else {
                // Lookup and loading happen under the cache lock, so concurrent callers run one at
                // a time.
                synchronized(appInfoCache) {
                    AppInfo info = appInfoCache.get(packageName);
                    if (null == info) {
                        try {
                            PackageManager packageManager = context.getPackageManager();
                            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                            // Null is returned when the package is unknown or the lookup throws.
                            if (null == packageInfo) {
                                return info;
                            }

                            info = new AppInfo();

                            try {
                                // If loading the label or icon fails, a partial AppInfo is
                                // returned with those fields left null.
                                info.label = (String)packageInfo.applicationInfo.loadLabel(packageManager);
                                if (loadIcon) {
                                    info.icon = packageInfo.applicationInfo.loadIcon(packageManager);
                                }
                            } catch (Throwable ignored) {
                            }
                        } catch (Throwable e) {
                            return info;
                        }
                    }

                    return info;
                }
            }
        }
    }

    public static String getAppLabel(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, (Object)null, changeQuickRedirect, true, 35865, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppInfo info = loadAppInfo(context, packageName, false);
            // Falls back to the package name when no non-empty label is available.
            return info != null && !TextUtils.isEmpty(info.label) ? info.label : packageName;
        }
    }

    public static class AppInfo {
        public Drawable icon;
        public String label;

        public AppInfo() {
        }
    }
}
