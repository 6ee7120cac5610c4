package com.ads.sdk;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.talleren.lib.permission.EventReporter;
import com.talleren.lib.permission.GuidePage;

/**
 * Guide page for usage access, checked through the app-ops mode.
 */
public final class UsageAccessPermission extends GuidePage {

    @Override
    public boolean isGranted(Context context, String permission) {
        PackageManager manager = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = manager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Only MODE_ALLOWED counts; MODE_DEFAULT and others are treated as not granted.
            int mode = appOps.checkOp(AppOpsManager.OPSTR_GET_USAGE_STATS, info.uid, context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            EventReporter.report("check_usage_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
        }
        // 查询出错时认为无权限
        return false;
    }

    @Override
    public boolean request(Activity activity) {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            EventReporter.report("jump_usage_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
        }
        // Returns true even when the settings screen failed to open.
        return true;
    }
}
