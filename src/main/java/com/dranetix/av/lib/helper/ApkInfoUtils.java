package com.dranetix.av.lib.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dranetix.av.R;
import com.dranetix.av.lib.bean.AppEntry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ApkInfoUtils {
    private static Drawable defaultApkIcon;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads package data straight from an APK file path. Returns null for a null or empty path or
     * when parsing throws.
     */
    public static PackageInfo getApkPackageInfo(PackageManager packageManager, String apkPath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packageManager, apkPath}, null, changeQuickRedirect, true, 32086, new Class[]{PackageManager.class, String.class}, PackageInfo.class);
        if (proxy.isSupported) {
            return (PackageInfo) proxy.result;
        }
        try {
            if (TextUtils.isEmpty(apkPath)) {
                return null;
            }
            try {
                return packageManager.getPackageArchiveInfo(apkPath, 0);
            } catch (Exception e) {
                return null;
            }
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Fills an entry from the APK at appName: md5 takes the package name, summary the version name,
     * origin the label. With withIcon true, an icon is loaded and falls back to a shared default
     * icon.
     */
    public static void fillApkInfo(Context context, AppEntry appEntry, boolean withIcon) {
        CharSequence applicationLabel;
        if (PatchProxy.proxy(new Object[]{context, appEntry, new Byte(withIcon ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 32087, new Class[]{Context.class, AppEntry.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (appEntry == null) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo apkPackageInfo = getApkPackageInfo(packageManager, appEntry.appName);
        if (apkPackageInfo == null) {
            return;
        }
        // Stays -1 if reading fails, so an installed copy then never counts as older.
        int i = -1;
        try {
            appEntry.md5 = apkPackageInfo.packageName;
            appEntry.summary = apkPackageInfo.versionName;
            i = apkPackageInfo.versionCode;
            // With no label resource, the package manager supplies the label; otherwise the APK's
            // own resources must be loaded to resolve it.
            if (apkPackageInfo.applicationInfo.labelRes == 0) {
                applicationLabel = packageManager.getApplicationLabel(apkPackageInfo.applicationInfo);
                appEntry.origin = String.valueOf(applicationLabel);
                if (withIcon) {
                    appEntry.icon = apkPackageInfo.applicationInfo.loadIcon(packageManager);
                }
            } else {
                Resources apkResources = getApkResources(context, appEntry.appName);
                if (apkResources != null) {
                    appEntry.origin = apkResources.getString(apkPackageInfo.applicationInfo.labelRes);
                    if (withIcon) {
                        try {
                            // Icon loading may fail on its own; the label already read is kept and
                            // the default icon is used.
                            appEntry.icon = apkResources.getDrawable(apkPackageInfo.applicationInfo.icon);
                        } catch (Throwable th) {
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        if (appEntry.icon == null && withIcon) {
            // Loaded once and cached in a static field, then shared by all entries.
            if (defaultApkIcon == null) {
                defaultApkIcon = context.getResources().getDrawable(R.drawable.default_apk_icon);
            }
            appEntry.icon = defaultApkIcon;
        }
        if (TextUtils.isEmpty(appEntry.md5)) {
            return;
        }
        try {
            // Checks whether this package is installed: selected marks installed, and expanded
            // marks an installed versionCode older than the APK's.
            PackageInfo packageInfo = packageManager.getPackageInfo(appEntry.md5, 0);
            appEntry.selected = packageInfo != null;
            if (packageInfo != null) {
                appEntry.expanded = packageInfo.versionCode < i;
            }
            // Reached only when installed; otherwise getPackageInfo throws and the catch leaves
            // tag unchanged.
            appEntry.tag = packageInfo.applicationInfo.sourceDir;
        } catch (Exception e2) {
        }
    }

    /**
     * Builds Resources over the APK through reflection on AssetManager, reusing the context's
     * display metrics and configuration. Returns null if any step fails.
     */
    public static Resources getApkResources(Context context, String apkPath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, apkPath}, null, changeQuickRedirect, true, 32088, new Class[]{Context.class, String.class}, Resources.class);
        if (proxy.isSupported) {
            return (Resources) proxy.result;
        }
        try {
            Class<?> cls = Class.forName("android.content.res.AssetManager");
            Object newInstance = cls.newInstance();
            cls.getMethod("addAssetPath", String.class).invoke(newInstance, apkPath);
            Resources resources = context.getResources();
            return new Resources((AssetManager) newInstance, resources.getDisplayMetrics(), resources.getConfiguration());
        } catch (Throwable th) {
            return null;
        }
    }
}
