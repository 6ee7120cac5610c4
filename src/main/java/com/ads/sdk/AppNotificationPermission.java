package com.ads.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.talleren.lib.permission.EventReporter;
import com.talleren.lib.permission.GuidePage;
import com.talleren.lib.permission.RomUtils;

/**
 * Guide page for app notifications; grant comes from NotificationManagerCompat.
 */
public final class AppNotificationPermission extends GuidePage {

    @Override
    public boolean isGranted(Context context, String permission) {
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
        return managerCompat.areNotificationsEnabled();
    }

    @Override
    public boolean request(Activity activity) {
        Intent intent = new Intent();
        // On vivo the systemui page is tried first; if it fails, the same intent falls through to
        // the standard action.
        if (RomUtils.isVivo()) {
            // vivo 的通知管理页面在 systemui 中
            intent.setComponent(new ComponentName("com.android.systemui", "com.vivo.systemui.statusbar.notification.settings.StatusbarSettingActivity"));
            intent.putExtra("fragment", "com.vivo.systemui.statusbar.notification.settings.NotificationManageFragment");
            try {
                activity.startActivity(intent);
                return true;
            } catch (Exception e) {
                EventReporter.report("vivo_jump_notification_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
            }
        }

        // The component set above is still on the intent, so on vivo the fallback keeps targeting
        // that component.
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        // The channel extra is given the app uid as an int, not a channel id string.
        intent.putExtra("android.provider.extra.CHANNEL_ID", activity.getApplicationInfo().uid);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            EventReporter.report("jump_notification_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
        }
        // Always true, whether or not a page opened.
        return true;
    }
}
