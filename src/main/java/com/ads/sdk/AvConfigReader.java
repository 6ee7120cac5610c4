package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Static accessors for keys in "av_config.prop"; a missing key returns the given default, or 0 or
 * the empty string in the overloads that take none.
 */
public class AvConfigReader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getIntConfig(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 31650, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Falls back to 0 when the key is absent, which is indistinguishable from a stored 0.
        return PropertyUtils.getInt("av_config.prop", key, 0);
    }

    public static String getStringConfig(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 31652, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the empty string, not null, when the key is absent.
        return PropertyUtils.getStringOrDefault("av_config.prop", key, "");
    }

    public static long getLongConfig(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 31654, new Class[]{String.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return PropertyUtils.getLong("av_config.prop", key, 0L);
    }

    public static int getIntConfigWithDefault(String key, int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 31655, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return PropertyUtils.getInt("av_config.prop", key, defaultValue);
    }

    public static long getLongConfigWithDefault(String key, long defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Long(defaultValue)}, null, changeQuickRedirect, true, 31658, new Class[]{String.class, Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return PropertyUtils.getLong("av_config.prop", key, defaultValue);
    }
}
