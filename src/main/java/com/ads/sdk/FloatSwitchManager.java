package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ui.Permissions;

public class FloatSwitchManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isFloatWindowEnabled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43778,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return SpStore.getBooleanFromFile(context, "key_float_window_open_switch", "float_switch", false);
    }


    public static boolean isFloatDesktopEnabled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43779,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return SpStore.getBooleanFromFile(context, "key_float_desktop_switch", "float_switch", false);
    }

    public static void initFloatWindowSwitch(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43780, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        // The manual flag protects a user choice: once set, the config file no longer overwrites
        // the switch.
        boolean clickState = SpStore.getBooleanFromFile(context, "float_manual_switch", "float_switch", false);//是否被手动点击过
        if (!clickState) {
            //如果没有被手动打开过，则根据配置文件开关进行设置
            SpStore.putBooleanInFile(context, "key_isfirst_open_float", "float_switch", false);
            // Switch is on only when the config value is exactly 1.
            SpStore.putBooleanInFile(context, "key_float_window_open_switch", "float_switch", (1 == FloatWidgetConfig.getWidgetOpValue(context)));
        }
    }

    public static void initFloatDesktopSwitch(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43781, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        // Desktop counterpart of initFloatWindowSwitch, guarded by its own manual flag.
        boolean clickState = SpStore.getBooleanFromFile(context, "float_desk_manual_switch", "float_switch", false);
        if (!clickState) {
            SpStore.putBooleanInFile(context, "key_isfirst_open_desktop", "float_switch", false);
            SpStore.putBooleanInFile(context, "key_float_desktop_switch", "float_switch", (1 == FloatWidgetConfig.getDesktopWidgetOpValue(context)));
        }
    }

    public static void checkFloatPermissions(final Context context, FloatWindowManager ballManager) {
        if (PatchProxy.proxy(new Object[]{context, ballManager}, null, changeQuickRedirect, true, 43782,
                new Class[]{Context.class, FloatWindowManager.class}, void.class).isSupported) {
            return;
        }
        boolean isOpen = FloatSwitchManager.isFloatWindowEnabled(context);
        boolean isdesk = FloatSwitchManager.isFloatDesktopEnabled(context);
        // Both the overlay permission and usage-stats access are required; missing either hides
        // the ball.
        if (Permissions.hasPermission(AppContext.getAppContext(), PermissionNames.FLOAT_WINDOW) &&
                Permissions.hasPermission(AppContext.getAppContext(), "android:get_usage_stats")) {
            if (isOpen) {
                // With the desktop switch on, the ball shows only while home is in the foreground;
                // with it off, it shows everywhere.
                if (isdesk && AppStateUtils.isHomeForeground(context)) {
                    ballManager.showBall();
                } else if (isdesk) {
                    ballManager.hideBall();
                } else {
                    ballManager.showBall();
                }
            } else {
                ballManager.hideBall();
            }
        } else {
            ballManager.hideBall();
        }
    }

    /**
     * Writes the switch directly and does not set float_manual_switch.
     */
    public static void setFloatWindowEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
                43783, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        SpStore.putBooleanInFile(AppContext.getAppContext(), "key_float_window_open_switch", "float_switch", enabled);
    }

    public static void setFloatDesktopEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
                43784, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        SpStore.putBooleanInFile(AppContext.getAppContext(), "key_float_desktop_switch", "float_switch", enabled);
    }
}
