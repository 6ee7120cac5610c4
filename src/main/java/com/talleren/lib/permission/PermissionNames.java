package com.talleren.lib.permission;

import android.content.Intent;

/** Names of the permissions that are not plain runtime permissions, and shared lists. */
public final class PermissionNames {

    public static final String FLOAT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    public static final String BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    public static final String PACKAGE_USAGE_STATS = "android.permission.PACKAGE_USAGE_STATS";
    public static final String USAGE_STATS = "android:get_usage_stats";
    public static final String ACCESSIBILITY = "accessibility_service";
    public static final String NOTIFICATION_LISTENER = "enabled_notification_listeners";
    public static final String NOTIFICATION_DISPLAY = "notification_display";
    public static final String MEDIA_PROJECTION = "media_projection";
    public static final String PRIVATE_FILE = "permission_private_file";
    /** The reset (auto-start) function, guided like a permission. */
    public static final String RESET_FUNCTION_NAME = "reset_function";
    /** What a floating window needs. */
    public static final String[] OVERLAY_PERMISSIONS = {FLOAT_WINDOW};

    /** The screen-capture consent returned by the system, once the user gave it. */
    private static Intent projectionData;

    private PermissionNames() {
    }

    public static Intent getProjectionData() {
        return projectionData;
    }

    public static void setProjectionData(Intent data) {
        projectionData = data;
    }
}
