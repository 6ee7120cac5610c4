package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.talleren.lib.permission.SettingsLauncher;
import com.talleren.lib.permission.ExtendedGuidePage;

/**
 * Standard runtime permissions, checked per permission name; one shared instance.
 */
public final class RuntimePermission extends ExtendedGuidePage {

    public static final RuntimePermission INSTANCE = new RuntimePermission();

    @Override
    public boolean isGranted(Context context, String permission) {
        // Before API 23 permissions are granted at install, so they count as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean request(Activity activity) {
        // Requesting opens the app settings page rather than the system dialog.
        SettingsLauncher.openAppSettings(activity);
        return true;
    }

    @Override
    public boolean isRuntimePermission() {
        return true;
    }
}
