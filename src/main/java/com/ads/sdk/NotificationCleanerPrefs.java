package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NotificationCleanerPrefs {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setRedDotVisible(Context context, boolean visible) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(visible ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 38504, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SpStore.putBoolean(context, "key_show_red_dot_for_nc", visible);
    }

    /**
     * Marking the feature as used also hides the red dot, so callers need not clear it separately.
     */
    public static void markNcUsed(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38505, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        SpStore.putInt(context, "sp_key_has_ever_used_nc", 1);
        setRedDotVisible(context, false);
    }

    public static boolean hasEverUsedNc(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38506, new Class[]{Context.class}, Boolean.TYPE);
        // A key that was never written reads as -1, so it means unused. Only a stored 1 counts as
        // used.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : SpStore.getInt(context, "sp_key_has_ever_used_nc", -1) == 1;
    }
}
