package com.miletix.filesgo.utils;

import android.content.Context;

import com.ads.sdk.SpStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Permanent notification (notifictools) switch stored in local SP.
 * <p>
 * Note: This is a LOCAL setting. If unset, default is ON.
 */
public class PermNotificationPrefs {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String KEY_PERM_NOTIFICATION_SWITCH = "sp_key_perm_notification_switch";

    public static boolean isPermNotificationEnabled(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44070, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Defaults to true, so the notification is on until the user turns it off.
        return SpStore.getBoolean(context, KEY_PERM_NOTIFICATION_SWITCH, true);
    }


    public static void setPermNotificationEnabled(Context context, boolean enabled) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(enabled ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 44071, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SpStore.putBoolean(context, KEY_PERM_NOTIFICATION_SWITCH, enabled);
    }
}
