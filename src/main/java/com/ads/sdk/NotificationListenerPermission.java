package com.ads.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.talleren.lib.permission.EventReporter;
import com.talleren.lib.permission.GuidePage;

/**
 * Guide page for notification listener access; grant is read from the secure settings list,
 * request opens the system settings screen.
 */
public final class NotificationListenerPermission extends GuidePage {

    private final TextUtils.SimpleStringSplitter splitter;
    private final String settingsAction;

    public NotificationListenerPermission() {
        this.splitter = new TextUtils.SimpleStringSplitter(':');
        this.settingsAction = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    }

    @Override
    public boolean isGranted(Context context, String permission) {
        String pkgName = context.getPackageName();
        // The value is a ':'-separated list of flattened component names, each "package/class".
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (flat != null) {
            // The splitter is reused across calls, so concurrent checks on one instance would
            // share its state.
            this.splitter.setString(flat);
            while (this.splitter.hasNext()) {
                // Matching on "package/" keeps a package whose name only starts with ours from
                // counting.
                if (this.splitter.next().trim().startsWith(pkgName + "/")) {
                    return true;
                }
            }
        } else {
            // 查询不到 flat 的情况
            EventReporter.report("check_notification_listen_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
        }
        // A null setting counts as not granted.
        return false;
    }

    @Override
    public boolean request(Activity activity) {
        Intent intent = new Intent(this.settingsAction);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // 直接打开系统设置中的通知使用权页面
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
            // Fallback targets the settings activity and fragment directly, for devices where the
            // action has no handler.
            intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
            try {
                activity.startActivity(intent);
            } catch (Exception ex) {
                EventReporter.report("jump_notification_listen_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
            }
        }

        // Returns true even when both launches fail; failures are only reported.
        return true;
    }
}
