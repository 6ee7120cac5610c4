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

    public static int getInt(String str, String str2, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, new Integer(i)}, null, changeQuickRedirect, true, 4651, new Class[]{String.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The default is passed as text so a missing key parses back to i. A value such as "abc"
        // hits the catch block and also returns i.
        String assetProperty = AppContext.getAssetProperty(str, str2, String.valueOf(i));
        try {
            return Integer.parseInt(assetProperty);
        } catch (NumberFormatException unused) {
            return i;
        }
    }

    public static long getLong(String str, String str2, long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, new Long(j)}, null, changeQuickRedirect, true, 4653, new Class[]{String.class, String.class, Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        String assetProperty = AppContext.getAssetProperty(str, str2, String.valueOf(j));
        try {
            return Long.parseLong(assetProperty);
        } catch (NumberFormatException unused) {
            return j;
        }
    }

    public static String getString(String str, String str2, String str3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, str3}, null, changeQuickRedirect, true, 4652, new Class[]{String.class, String.class, String.class}, String.class);
        // Not parsed, so the stored text is returned as is.
        return proxy.isSupported ? (String) proxy.result : AppContext.getAssetProperty(str, str2, str3);
    }
}
