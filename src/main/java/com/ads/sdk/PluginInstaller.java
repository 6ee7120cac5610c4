/*
 * Installs a downloaded plugin APK, showing the unknown-sources guide first when needed, and
 * returns true only once the install has been started and its toast shown.
 */
package com.ads.sdk;

import android.content.Context;

import java.io.File;

public class PluginInstaller {

    public static boolean installPlugin(Context ctx, PluginInfo info) {
        return installPluginChecked(ctx, info, true);
    }

    public static boolean installPluginChecked(Context ctx, PluginInfo info, boolean checkUnknownSource) {
        File apkFile = PluginFiles.getPluginFile(ctx, info);
        if (apkFile == null || !apkFile.exists()) {
            return false;
        }
        // When the guide is shown, this call returns false and installs nothing.
        if (checkUnknownSource && UnknownSourceGuideLauncher.needsGuide(ctx)) {
            UnknownSourceGuideLauncher.showGuide(ctx, info);
            return false;
        }
        ApkUtils.installApk(ctx, apkFile);
        UpdateToasts.showInstallToast(ctx.getApplicationContext(), info);
        return true;
    }
}
