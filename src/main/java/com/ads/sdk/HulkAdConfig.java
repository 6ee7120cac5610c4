package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Ad settings read from "hulk_ad_config.prop". One instance is kept per process.
 */
public class HulkAdConfig extends ConfigFile {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static HulkAdConfig instance;

    private HulkAdConfig(Context context) {
        super(context, "hulk_ad_config.prop");
    }

    public static HulkAdConfig getInstance(Context context) {
        // When a patch is installed for this method, its result is returned and the normal lookup
        // below is skipped. The other methods follow the same pattern.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8111, new Class[]{Context.class}, HulkAdConfig.class);
        if (proxy.isSupported) {
            return (HulkAdConfig) proxy.result;
        }
        // Double-checked creation. The application context is stored so that an activity passed in
        // is not held for the life of the process.
        if (instance == null) {
            synchronized (HulkAdConfig.class) {
                if (instance == null) {
                    instance = new HulkAdConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getGdtAppKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8113, new Class[0], String.class);
        // A missing key gives an empty string, never null, from the default shown.
        return proxy.isSupported ? (String) proxy.result : getValueOrDefault("com.gdt.sdk.appKey", "");
    }

    public String getPangolinAppKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8115, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getValueOrDefault("com.pangolin.sdk.appKey", "");
    }

    public String getKuaishouAppKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8117, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getValueOrDefault("com.kwad.sdk.appKey", "");
    }

    public String getKlevinAppKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8118, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getValueOrDefault("com.klevin.sdk.appKey", "");
    }

    public String getBaiduAppKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8119, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getValueOrDefault("com.baidu.sdk.appkey", "");
    }

    public boolean isImPreEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8121, new Class[0], Boolean.TYPE);
        // Only the exact value 1 enables this flag. A missing key or any other value counts as
        // disabled.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getInt("im.pre.e", 0) == 1;
    }

    public boolean isGdtPreEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8125, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // Unlike the other flags, this one defaults to on. A missing key uses "1", and a value
            // that is not a number is also treated as enabled.
            return Integer.parseInt(getValueOrDefault("gdt.pre.e", "1")) == 1;
        } catch (Exception unused) {
            return true;
        }
    }

    public boolean isLpaPreEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8126, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getInt("l.p.a.p.e", 0) == 1;
    }
}
