package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Supplies Odin server endpoints and sends its typed settings lookups to CloudConfig.
 */
public class OdinConfig extends org.odin.OdinSettings {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The three endpoints differ only in one path segment, so a host change must be made in all
     * three.
     */
    @Override
    public String getUserServerUrl() {
        return "https://suser.sdkhost.example/v4/u/w";
    }

    @Override
    public String getDsServerUrl() {
        return "https://suser.sdkhost.example/v4/ds/w";
    }

    @Override
    public String getDdServerUrl() {
        return "https://suser.sdkhost.example/v4/dd/w";
    }

    /**
     * The caller's defaultValue is handed to CloudConfig unchanged. This class adds no fallback of
     * its own, and the same holds for getInt and getString.
     */
    @Override
    public long getLong(String key, long defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Long(defaultValue)}, this, changeQuickRedirect, false, 44704, new Class[]{String.class, Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return org.dorravio.library.CloudConfig.getLong(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Integer(defaultValue)}, this, changeQuickRedirect, false, 44705, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return org.dorravio.library.CloudConfig.getInt(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 44706, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return org.dorravio.library.CloudConfig.getString(key, defaultValue);
    }
}
