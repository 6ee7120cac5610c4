/*
 * Locates and removes downloaded plugin APKs through UpdateDownloader, keyed by package name, and
 * reads signature hashes and version codes from APK archives via PackageManager. startDownload
 * refuses while a download recorded in per-package preferences is still running, and otherwise
 * returns UpdateDownloader's verification of the existing file.
 */
package com.ads.sdk;

import com.ads.sdk.PrefsUtils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.miralor.core.AppUpdateReceiver;
import com.miralor.update.DownloadEngine;
import com.miralor.update.UpdateDownloader;
import com.miralor.update.UpdateInfoStore;

import java.io.File;

public class PluginFiles {

    public static File getPluginFile(Context ctx, PluginInfo info) {
        return getFileForUrl(ctx, info.packageName);
    }

    public static File getFileForUrl(Context ctx, String packageKey) {
        return UpdateDownloader.getInstance(ctx).getDownloadedFile(packageKey);
    }

    public static boolean startDownload(Context ctx, PluginInfo info) {
        DownloadEngine downloadEngine = AppUpdateReceiver.getInstance().getImageLoader().getUpdater();
        if (downloadEngine != null) {
            // The download id lives in preferences named after the package; -1 means none was
            // recorded, so the status query is skipped.
            long id = PrefsUtils.getLong(ctx, UpdateInfoStore.prefsName(info.packageName), "id", -1L);
            if (id >= 0) {
                int status = downloadEngine.queryDownloadStatus(ctx, id);
                if (downloadEngine.isDownloading(status)) {
                    return false;
                }
            }
        }
        File plugin = getPluginFile(ctx, info);
        // Also reached when there is no download engine or the recorded download is no longer
        // running.
        return UpdateDownloader.getInstance(ctx).verifyFile(info.packageName, plugin, false);
    }

    public static void deletePluginFile(Context ctx, PluginInfo info) {
        File file = getPluginFile(ctx, info);
        if (file != null) {
            file.delete();
        }
    }

    public static String resolveFileKey(Context ctx, String packageName) {
        String sig = ApkUtils.getPackageSignatureHash(ctx, packageName);
        return sig;
    }

    public static String getArchiveSignature(Context ctx, String apkFilePath) {
        String sig = null;
        android.content.pm.PackageInfo info = null;
        try {
            // 64 is PackageManager.GET_SIGNATURES, which fills info.signatures; any exception
            // leaves info null and the method returns null.
            info = ctx.getPackageManager().getPackageArchiveInfo(apkFilePath, 64);
        } catch (Exception e) {
        }
        if (info != null) {
            sig = ApkUtils.computeSignatureHash(info.signatures);
        }
        return sig;
    }

    public static int getArchiveVersionCode(Context ctx, String apkFilePath) {
        PackageInfo packageInfo = ctx.getPackageManager().getPackageArchiveInfo(apkFilePath, 0);
        if (packageInfo == null) {
            return -1;
        }
        return packageInfo.versionCode;
    }

}
