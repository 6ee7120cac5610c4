package com.ads.sdk;

import android.content.Context;

import com.talleren.lib.permission.PermissionNames;

/**
 * Whether the app may read the usage records of other apps, which the process cleaner needs
 * before it clears its kill records.
 */
public class UsageStatsPermissionChecker {

    private final Context context;

    public UsageStatsPermissionChecker(Context context) {
        this.context = context;
    }

    public boolean hasPermission() {
        return com.talleren.lib.permission.ui.Permissions.hasPermission(context, PermissionNames.USAGE_STATS);
    }
}
