package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Typed reads of asset properties. Values that are missing or cannot be parsed fall back to the
 * caller's default.
 */
public class ConfigReader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getInt(String fileName, String propertyKey, int defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fileName, propertyKey, new Integer(defaultValue)}, null, changeQuickRedirect, true, 4651, new Class[]{String.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The default is passed as text so a missing key parses back to defaultValue. A value such as "abc"
        // hits the catch block and also returns defaultValue.
        String assetProperty = AppContext.getAssetProperty(fileName, propertyKey, String.valueOf(defaultValue));
        try {
            return Integer.parseInt(assetProperty);
        } catch (NumberFormatException unused) {
            return defaultValue;
        }
    }

    public static long getLong(String fileName, String propertyKey, long defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fileName, propertyKey, new Long(defaultValue)}, null, changeQuickRedirect, true, 4653, new Class[]{String.class, String.class, Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        String assetProperty = AppContext.getAssetProperty(fileName, propertyKey, String.valueOf(defaultValue));
        try {
            return Long.parseLong(assetProperty);
        } catch (NumberFormatException unused) {
            return defaultValue;
        }
    }

    public static String getString(String fileName, String propertyKey, String defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fileName, propertyKey, defaultValue}, null, changeQuickRedirect, true, 4652, new Class[]{String.class, String.class, String.class}, String.class);
        // Not parsed, so the stored text is returned as is.
        return proxy.isSupported ? (String) proxy.result : AppContext.getAssetProperty(fileName, propertyKey, defaultValue);
    }
}
