package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Both flags come from the same asset property file. Each key is the given name plus a different
 * fixed suffix.
 */
public class ConfigFlags {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getFlagOne(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { name }, null, changeQuickRedirect, true, 4431, new Class[] { String.class }, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns an empty string, never null, when the value is absent, empty or unreadable.
        return PropertyReader.readPropertyOrDefault("era_a_c.prop", name + "_n_a_p_d", "");
    }

    public static String getFlagTwo(String name) {
        PatchProxyResult  proxy = PatchProxy.proxy(new Object[] { name }, null, changeQuickRedirect, true, 4432, new Class[] { String.class }, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return PropertyReader.readPropertyOrDefault("era_a_c.prop", name + "_n_a_d_s", "");
    }
}
