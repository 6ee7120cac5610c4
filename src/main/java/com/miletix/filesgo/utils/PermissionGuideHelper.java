package com.miletix.filesgo.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

import com.zenlenix.permissionguide.PermissionGuideLauncher;
import com.zenlenix.permissionguide.PermissionGuideOverlay;

/**
 * Opens the system accessibility settings with the app's step-by-step guide over them; the guide
 * stays until dismiss, which the screens call when the user comes back.
 */
public class PermissionGuideHelper {
    private static PermissionGuideOverlay overlay;

    public static void open(Activity activity) {
        dismiss();
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return;
        }
        overlay = PermissionGuideLauncher.buildAccessibilityGuide(activity);
        if (overlay != null) {
            overlay.show();
        }
    }

    public static void dismiss() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }
}
