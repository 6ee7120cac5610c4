package com.ads.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Installed packages and APK files for the scanners: a cache of the installed packages (filled by
 * preload/loadPackages, dropped per package by clearPackageCache), names, labels and versions.
 */
public class PackageUtils {
    private static final Map<String, PackageInfo> cache = new LinkedHashMap<>();
    private static boolean loaded;

    public static void preload(Context context) {
        loadPackages(context);
    }

    public static synchronized void loadPackages(Context context) {
        cache.clear();
        try {
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES)) {
                cache.put(info.packageName, info);
            }
            loaded = true;
        } catch (Exception e) {
            loaded = false;
        }
    }

    public static synchronized void clearPackageCache(String packageName) {
        cache.remove(packageName);
    }

    public static synchronized List<PackageInfo> getAllPackages(Context context) {
        if (!loaded) {
            loadPackages(context);
        }
        return new ArrayList<>(cache.values());
    }

    public static List<PackageInfo> getInstalledPackages(Context context) {
        return getAllPackages(context);
    }

    /** The packages the user installed, system apps left out. */
    public static List<PackageInfo> getUserPackages(Context context) {
        List<PackageInfo> list = new ArrayList<>();
        for (PackageInfo info : getAllPackages(context)) {
            if (!isSystemApp(info)) {
                list.add(info);
            }
        }
        return list;
    }

    public static List<String> getAllPackageNames(Context context) {
        return namesOf(getAllPackages(context));
    }

    public static List<String> getUserPackageNames(Context context) {
        return namesOf(getUserPackages(context));
    }

    private static List<String> namesOf(List<PackageInfo> packages) {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : packages) {
            names.add(info.packageName);
        }
        return names;
    }

    public static boolean isSystemApp(PackageInfo info) {
        return info != null && info.applicationInfo != null
                && (info.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        synchronized (PackageUtils.class) {
            PackageInfo cached = cache.get(packageName);
            if (cached != null) {
                return cached;
            }
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            return null;
        }
    }

    public static PackageInfo getPackageInfoByName(Context context, String packageName) {
        return getPackageInfo(context, packageName);
    }

    /** The installed package that an ad request names, or null. */
    public static PackageInfo getPackageInfo(AdDownloadRequest request) {
        return request == null ? null : getPackageInfo(AppContext.getContext(), request.getPackageName());
    }

    /** The package inside an APK file, with its paths set so that its label and icon load. */
    public static PackageInfo getArchiveInfo(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (info != null && info.applicationInfo != null) {
                info.applicationInfo.sourceDir = path;
                info.applicationInfo.publicSourceDir = path;
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppName(PackageInfo info) {
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        try {
            CharSequence label = info.applicationInfo.loadLabel(AppContext.getContext().getPackageManager());
            return label == null ? info.packageName : label.toString();
        } catch (Exception e) {
            return info.packageName;
        }
    }

    /** The label of the APK at path. */
    public static String getAppName(Context context, String path) {
        return getAppName(getArchiveInfo(context, path));
    }

    public static String getApkAppName(Context context, String path) {
        return getAppName(context, path);
    }

    /** This app's own label. */
    public static String getAppName(Context context) {
        return getAppLabel(context, context.getPackageName());
    }

    public static String getAppLabel(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? null : getAppName(info);
    }

    /** The package name inside the APK at path. */
    public static String getPackageName(Context context, String path) {
        PackageInfo info = getArchiveInfo(context, path);
        return info == null ? null : info.packageName;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null ? "" : info.versionName;
    }

    public static String getFileMd5(String path) {
        return TextUtils.isEmpty(path) ? null : com.zenlenix.utils.DigestUtils.fileMd5Hex(path);
    }

    /** An APK of an installed app (under /data/app or a system app folder) rather than a loose file. */
    public static boolean isInstalledPath(String path) {
        return path != null && (path.startsWith("/data/app/") || path.startsWith("/system/") || path.startsWith("/product/") || path.startsWith("/vendor/"));
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
