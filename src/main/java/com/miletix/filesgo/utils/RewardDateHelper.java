package com.miletix.filesgo.utils;

import android.content.Context;

import com.zenlenix.utils.DateTimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.ParseException;
import java.util.Date;

public class RewardDateHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the stored value for key, or value when context is null or the key is missing.
     */
    public static long getRewardLong(Context context, String key, long value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, key, new Long(value)}, null, changeQuickRedirect, true, 44136, new Class[]{Context.class, String.class, Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        } else if (context == null) {
            return value;
        } else {
            // Mode 0 is Context.MODE_PRIVATE.
            return context.getSharedPreferences("reward_helper_sp", 0).getLong(key, value);
        }
    }

    /**
     * Returns true when context is null, when the date cannot be parsed, or when the stored time
     * is not today.
     */
    public static boolean isNotToday(Context context, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 44137, new Class[]{Context.class, String.class}, Boolean.TYPE);
        boolean z = true;
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (context == null) {
            return true;
        } else {
            // A missing key reads as 0, which is the epoch, so it never counts as today and the
            // result is true.
            long lastTime = getRewardLong(context, key, 0);
            try {
                if (DateTimeUtils.isToday(new Date(lastTime))) {
                    z = false;
                }
                return z;
            } catch (ParseException e) {
                e.printStackTrace();
                return true;
            }
        }
    }
}
