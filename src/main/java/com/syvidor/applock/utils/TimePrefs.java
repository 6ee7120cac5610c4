package com.syvidor.applock.utils;

import com.ads.sdk.ConfigProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Read-only access to values kept in ConfigProxy under the "applock_time.prop" name. The caller's
 * default is returned when the key is absent.
 */
public class TimePrefs {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String KEY_TIME_SP_NAME = "applock_time.prop";

    public static int getInt(String key, int defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 33526, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : ConfigProxy.getInt(KEY_TIME_SP_NAME, key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Long(defaultValue)}, null, changeQuickRedirect, true, 33529, new Class[]{String.class, Long.TYPE}, Long.TYPE);
        return proxy.isSupported ? ((Long) proxy.result).longValue() : ConfigProxy.getLong(KEY_TIME_SP_NAME, key, defaultValue);
    }
}
