package com.talleren.lib.permission.ui.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the guide window down when the permission check is over ("check_permission_close") or
 * the user leaves the settings screen with the home or recent-apps key.
 */
public final class WindowBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("check_permission_close".equals(action)) {
            PermissionGuideManager.InstanceHolder.getInstance().release();
        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                PermissionGuideManager.InstanceHolder.getInstance().release();
            }
        }
    }
}
