package com.ads.sdk;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Bundle;

import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.UsageStatsUtils;
import com.dranetix.av.lib.helper.RealTimeProtectionHelper;
import com.miletix.filesgo.utils.PermNotificationPrefs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ui.Permissions;

public class AnalyticsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 为上报统计或者上报异常信息收集
     */
    public static void fillPermissionBundle(Context context, Bundle bundle) {
        // bundle is filled in place and must be non-null.
        if (PatchProxy.proxy(new Object[]{context, bundle}, null, changeQuickRedirect, true, 44703, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each sampled block adds its key only when SdkGuard.isInSample passes, so these keys can
        // be absent. A missing key means "not collected", not "0".
        if (UsageStatsUtils.isLollipopOrLater() && SdkGuard.isInSample(AppContext.getAppContext(), 1)) {
            boolean hasPermission = Permissions.hasPermission(AppContext.getAppContext(), AppOpsManager.OPSTR_GET_USAGE_STATS);
            bundle.putString("android.permission.PACKAGE_USAGE_STATS_s", hasPermission ? "1" : "0");
        }
        // Notification-listener and cleaner flags are collected only when isSdkAtLeast21 passes,
        // each under its own sample check.
        if (DeviceUtils.isSdkAtLeast21(true)) {
            if (SdkGuard.isInSample(AppContext.getAppContext(), 1)) {
                boolean hasPermission = NotificationCleanHelper.isListenerPermissionGranted(context);
                bundle.putString("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE_s", hasPermission ? "1" : "0");
            }
            if (SdkGuard.isInSample(AppContext.getAppContext(), 1)) {
                boolean enabled = NotificationCleanHelper.isNcEnabled(context);
                bundle.putString("notification_cleaner_enabled_s", enabled ? "1" : "0");
            }
        }
        if (SdkGuard.isInSample(AppContext.getAppContext(), 1)) {
            boolean enabled = RealTimeProtectionHelper.isRealTimeProtectionEnabled(context);
            bundle.putString("anti_virus_rtp_s", enabled ? "1" : "0");
        }
        if (SdkGuard.isInSample(AppContext.getAppContext(), 1)) {
            boolean hasPermission = Permissions.hasPermission(context, "notification_display");
            bundle.putString("notific_service_enable_s", hasPermission ? "1" : "0");
        }
        // Keys from here on are always written. personalized_ad_s uses true/false, while every
        // other flag uses 1/0.
        boolean isPersonalAdEnabled = SettingCheckHolder.isPersonalAdEnabled(context);
        bundle.putString("personalized_ad_s", isPersonalAdEnabled ? "true" : "false");
        boolean hasPermission = Permissions.hasPermission(AppContext.getAppContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        bundle.putString("permission_storage_s", hasPermission ? "1" : "0");
        boolean readPhoneStatePermission = Permissions.hasPermission(AppContext.getAppContext(), "android.permission.READ_PHONE_STATE");
        bundle.putString("permission_sys_info_s", readPhoneStatePermission ? "1" : "0");
        // Repeats the listener check above under a different key, unsampled and read with the app
        // context.
        boolean notificationPermission = NotificationCleanHelper.isListenerPermissionGranted(AppContext.getAppContext());
        bundle.putString("permission_notification_s", notificationPermission ? "1" : "0");
        boolean usagePermission = UsageStatsUtils.hasUsageStatsPermission(AppContext.getAppContext());
        bundle.putString("permission_usage_s", usagePermission ? "1" : "0");
        boolean binded = Permissions.hasPermission(AppContext.getAppContext(), PermissionNames.FLOAT_WINDOW);
        bundle.putString("permission_float_window_s", binded ? "1" : "0");
        // Applock_s is 1 when the user closed app lock by hand, so 1 means off.
        boolean manualClosedLock = SpStore.getBoolean(AppContext.getAppContext(), "key_user_manual_close_applock", false);
        bundle.putString("Applock_s", manualClosedLock ? "1" : "0");
        boolean notificBarEnabled = PermNotificationPrefs.isPermNotificationEnabled(AppContext.getAppContext());
        bundle.putString("NotificTools_s", notificBarEnabled ? "1" : "0");
        // PersonalAds_s holds the same setting as personalized_ad_s, in 1/0 form and read with the
        // app context.
        boolean personalAdEnabled = SettingCheckHolder.isPersonalAdEnabled(AppContext.getAppContext());
        bundle.putString("PersonalAds_s", personalAdEnabled ? "1" : "0");
    }
}
