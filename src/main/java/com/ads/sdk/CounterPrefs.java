package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Static helpers that keep counters and values in SpStore.
 */
public class CounterPrefs {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uses one fixed key, so each call overwrites the last action.
     */
    public static void saveLastUserAction(Context context, int lastAction) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(lastAction)}, null, changeQuickRedirect, true, 34124, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SpStore.putInt(context, "SP_KEY_LAST_USER_ACTION", lastAction);
    }

    public static void saveLong(Context context, String key, long val) {
        if (PatchProxy.proxy(new Object[]{context, key, new Long(val)}, null, changeQuickRedirect, true, 34126, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SpStore.putLong(context, key, val);
    }

    /**
     * A missing key reads as 0, so the first increment stores 1.
     */
    public static void incrementCount(Context context, String key) {
        if (PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 34128, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        int validityCount = getCount(context, key);
        SpStore.putInt(context, key, validityCount + 1);
    }

    public static int getCount(Context context, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 34129, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return SpStore.getInt(context, key, 0);
    }
}
