package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;

import com.zenlenix.utils.DeviceUtils;
import com.miletix.filesgo.ui.main.MainActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.notification.nc.NCIntroActivity;
import com.notification.nc.NotificationCleanActivity;
import com.notification.service.NLHandleService;
import com.talleren.lib.permission.ui.Permissions;

public class NotificationCleanHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @return 是否支持Notification Clean
     */
    public static boolean isSystemNcSupported() {

        // When a hot patch is installed for this method, its result replaces the body below;
        // otherwise the original logic runs.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38488, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        return DeviceUtils.isSdkAtLeast21(true);
    }

    /**
     * @return 是否开启了Notification Clean
     */
    public static boolean isNcEnabled(Context context) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38489, new Class[]{Context.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Support is checked first, so a stored true flag still reads as disabled on a device
        // below SDK 21.
        return isSystemNcSupported() && PrefsUtils.getBoolean(context, "sp_key_notification", "sp_key_is_nc_enable", false);
    }

    /**
     * @return true 表示用户手动关闭了Notification Clean
     */
    public static boolean isManualNcClosed(Context context) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38490, new Class[]{Context.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Unlike isNcEnabled, this does not depend on SDK support; it only reports the stored user
        // choice, defaulting to false.
        return PrefsUtils.getBoolean(context, "sp_key_notification", "sp_key_is_manual_nc_close", false);
    }

    /**
     * 记录用户手动关闭了Notification Clean
     */
    public static void setManualNcClosed(Context context) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38491, new Class[]{Context.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The flag is only ever set to true here; nothing in this class clears it.
        PrefsUtils.putBooleanDeprecated(context, "sp_key_notification", "sp_key_is_manual_nc_close", true);
    }

    /**
     * @param enable true表示开启了Notification Clean
     */
    public static void setNcEnabled(Context context, boolean enable) {

        // The boolean is boxed as a Byte of 1 or 0 to match the patch proxy's argument convention
        // for primitive booleans.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 38492, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        PrefsUtils.putBooleanDeprecated(context, "sp_key_notification", "sp_key_is_nc_enable", enable);
    }

    /**
     * @return true表示支持NS
     */
    public static boolean isNsSupported() {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38493, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        return DeviceUtils.isSdkAtLeast21(true);
    }

    /**
     * @return 是否开启了Notification Setting
     */
    public static boolean isNsEnabled(Context context) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38494, new Class[]{Context.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Like isNcEnabled, a stored flag only counts when the SDK check passes.
        return isNsSupported() && PrefsUtils.getBoolean(context, "sp_key_notification", "sp_key_is_ns_enable", false);
    }

    public static void openNcSetting(Context context, String formSource) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, formSource}, null, changeQuickRedirect, true, 38495, new Class[]{Context.class, String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The tip flag is set before the branch, so it is marked shown whichever page opens.
        MainActivity.hasShownNotificationTip = true;
        // 已有通知监听权限且已开启时直接进入详情页，否则进入介绍页
        if (Permissions.hasPermission(context, "enabled_notification_listeners")
                && NotificationCleanHelper.isNcEnabled(context)) {
            // Both the listener permission and the stored enable flag must hold; either missing
            // sends the user to the intro page instead.
            openNotificationCleanPage(context, formSource);
            return;
        }
        NCIntroActivity.launch(context, "Notification");
    }

    public static void openNotificationCleanPage(Context context, String formSource) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, formSource}, null, changeQuickRedirect, true, 38496, new Class[]{Context.class, String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // A null context is ignored silently, since the page cannot be started without one.
        if (null == context) {
            return;
        }
        // 跳转Notification Clean详情页
        Bundle args = new Bundle();
        // This bundle is filled but never passed on; only formSource reaches the activity.
        args.putInt("extra_from", 0);
        NotificationCleanActivity.start(context, formSource);
    }

    /**
     * 是否开启了通知权限
     */
    public static boolean isListenerPermissionGranted(Context context) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38497, new Class[]{Context.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // The SDK check runs first, so the permission lookup is skipped on devices below 21.
        return DeviceUtils.isSdkAtLeast21(true) && Permissions.hasPermission(context, "enabled_notification_listeners");
    }

    /**
     * 当系统开关和通知权限都开启的时候，才启动相关服务
     */
    public static void startNcServiceIfReady(Context context) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38498, new Class[]{Context.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The service is needed if either the clean or the setting feature is on; it is skipped
        // only when both are off.
        if (!isNcEnabled(context) && !isNsEnabled(context)) {
            return;
        }
        // Even with a feature enabled, the service does not start without notification listener
        // permission.
        if (!isListenerPermissionGranted(context)) {
            return;
        }
        startNlHandleService(context);
    }

    public static void startNlHandleService(Context ctx) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 38499, new Class[]{Context.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        NLHandleService.startServices(ctx);
    }

    public static boolean isFirstOpenNc(Context context) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38500, new Class[]{Context.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        // Defaults to true, so a device that has never stored the key counts as a first open until
        // clearFirstOpenNc runs.
        return (isSystemNcSupported() && PrefsUtils.getBoolean(context, "sp_key_notification", "sp_key_first_open_nc", true));
    }

    public static void clearFirstOpenNc(Context context){

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38501, new Class[]{Context.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        PrefsUtils.putBooleanDeprecated(context, "sp_key_notification", "sp_key_first_open_nc", false);
    }

    public static String getFunFormSource(Context context) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38502, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // A null context yields an empty string rather than null, so callers can always use the
        // result directly.
        if (context == null) return "";
        // Preferences are read through the application context so an activity context passed in is
        // not held by the lookup.
        Context appctx = context.getApplicationContext();
        return PrefsUtils.getString(appctx, "sp_key_notification", "sp_key_notification_fun_form_source", "");

    }
}
