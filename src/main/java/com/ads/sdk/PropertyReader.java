package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PropertyReader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Any exception from the asset lookup is swallowed and returned as null. Callers cannot tell a
     * missing key from a read failure.
     */
    public static String readProperty(String name, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { name, key }, null, changeQuickRedirect, true, 4268, new Class[] { String.class, String.class }, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            return AppContext.getAssetProperty(name, key, null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Falls back to defaultValue when the stored value is null or empty, so an empty stored value never
     * overrides the default. defaultValue itself may be null.
     */
    public static String readPropertyOrDefault(String name, String key, String defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { name, key, defaultValue }, null, changeQuickRedirect, true, 4269, new Class[] { String.class, String.class, String.class }, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String value = readProperty(name, key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return defaultValue;
    }

}
