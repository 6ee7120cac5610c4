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
    public static String readProperty(String name, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { name, str }, null, changeQuickRedirect, true, 4268, new Class[] { String.class, String.class }, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            return AppContext.getAssetProperty(name, str, null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Falls back to str2 when the stored value is null or empty, so an empty stored value never
     * overrides the default. str2 itself may be null.
     */
    public static String readPropertyOrDefault(String name, String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { name, str, str2 }, null, changeQuickRedirect, true, 4269, new Class[] { String.class, String.class, String.class }, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String readProperty = readProperty(name, str);
        if (!TextUtils.isEmpty(readProperty)) {
            return readProperty;
        }
        return str2;
    }

}
