package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.talleren.lib.permission.SettingsLauncher;
import com.talleren.lib.permission.EventReporter;
import com.talleren.lib.permission.ExtendedGuidePage;

/**
 * Guide page for modifying system settings.
 */
public final class WriteSettingsPermission extends ExtendedGuidePage {

    @Override
    public boolean isGranted(Context context, String permission) {
        // Before API 23 writing settings needs no user grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        return android.provider.Settings.System.canWrite(context);
    }

    @Override
    public boolean request(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package URI makes the screen open on this app's entry.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));

        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            EventReporter.report("jump_write_settings_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
            // If the dedicated screen is missing, the app settings page is opened instead.
            SettingsLauncher.openAppSettings(activity);
        }
        return true;
    }

    @Override
    public boolean isRuntimePermission() {
        return false;
    }
}
