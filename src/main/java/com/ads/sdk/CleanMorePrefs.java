package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CleanMorePrefs {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The preference defaults to true when the key has never been written. Only markDeletingDone
     * sets it to false, and nothing here sets it back.
     */
    public static boolean isFirstTimeDeleting(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4902, new Class[]{Context.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            return SpHelper.getBooleanPref(context, "sp_key_is_first_time_deleting_cleanmorecard", true);
        }
    }

    public static void markDeletingDone(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4903, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        SpHelper.putBooleanPref(context, "sp_key_is_first_time_deleting_cleanmorecard", false);
    }

    /**
     * Like the deleting flag, this preference defaults to true until markDuplicateSelectDone
     * writes false.
     */
    public static boolean isFirstTimeDuplicateSelect(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4904, new Class[]{Context.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            return SpHelper.getBooleanPref(context, "sp_key_is_first_time_duplicate_all_select", true);
        }
    }

    public static void markDuplicateSelectDone(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4905, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        SpHelper.putBooleanPref(context, "sp_key_is_first_time_duplicate_all_select", false);
    }
}
