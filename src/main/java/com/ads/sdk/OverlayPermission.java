package com.ads.sdk;

/**
 * Whether the app may draw over other apps, checked the way this device's ROM needs.
 */
public class OverlayPermission {
    public static boolean isGranted() {
        return new OverlayPermissionChecker().isGranted(AppContext.getAppContext(), "android.permission.SYSTEM_ALERT_WINDOW");
    }
}
