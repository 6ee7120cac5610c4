package com.ads.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads an APK file found by the storage scan: its package, label and version, and whether that
 * package is installed (where, and at the same or a newer version).
 */
public class ApkInfoHelper {

    /**
     * Fills info from the archive at info.type; an unreadable archive leaves info as it was. The
     * icon is loaded only when loadIcon is set.
     */
    public static void fillAppInfo(Context context, ScanResultNode info, boolean loadIcon) {
        if (context == null || info == null || info.type == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(info.type, 0);
        if (archive == null) {
            return;
        }
        ApplicationInfo app = archive.applicationInfo;
        info.packageName = archive.packageName;
        info.apkVersion = archive.versionName;
        if (app != null) {
            // Resources of an uninstalled archive resolve only through its own path.
            app.sourceDir = info.type;
            app.publicSourceDir = info.type;
            info.apkLabel = String.valueOf(app.loadLabel(pm));
            if (loadIcon) {
                info.icon = app.loadIcon(pm);
            }
        }
        try {
            PackageInfo installed = pm.getPackageInfo(archive.packageName, 0);
            info.installed = true;
            info.installedPath = installed.applicationInfo != null ? installed.applicationInfo.sourceDir : null;
            info.installedUpToDate = installed.versionCode >= archive.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            info.installed = false;
        }
    }
}
