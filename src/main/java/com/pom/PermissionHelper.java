package com.pom;

import android.content.Context;

/**
 * The signature permission that guards this app's own start broadcasts, so that only this app
 * sends and receives them (declared in the manifest).
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static String getPermission(Context context) {
        return context.getPackageName() + ".permission.POWER_START";
    }
}
