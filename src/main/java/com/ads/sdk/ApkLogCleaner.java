package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

/**
 * Clears what is left of update APKs once they are installed: a downloaded APK in the app's
 * update folder whose package is now installed at its version or newer is deleted.
 */
public class ApkLogCleaner {

    public static void cleanApkLog(Context context) {
        File[] files = new File(context.getFilesDir(), "update").listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (!file.isFile() || !name.endsWith(".apk")) {
                continue;
            }
            String packageName = name.substring(0, name.length() - 4);
            PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
            if (ApkUtils.isPackageInstalled(context, packageName)
                    && (archive == null || ApkUtils.getPackageVersionCode(context, packageName) >= archive.versionCode)) {
                file.delete();
            }
        }
    }
}
