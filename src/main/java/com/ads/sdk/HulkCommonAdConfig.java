package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Shared ad settings read from "hulk_common_ad_c.prop". It uses the same lazy, application-context
 * singleton as the other config classes.
 */
public class HulkCommonAdConfig extends ConfigFile {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static HulkCommonAdConfig instance;

    private HulkCommonAdConfig(Context context) {
        super(context, "hulk_common_ad_c.prop");
    }

    public static HulkCommonAdConfig getInstance(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8033, new Class[]{Context.class}, HulkCommonAdConfig.class);
        if (proxy.isSupported) {
            return (HulkCommonAdConfig) proxy.result;
        }
        if (instance == null) {
            synchronized (HulkCommonAdConfig.class) {
                if (instance == null) {
                    // The application context is stored so that an activity passed in is not kept
                    // alive by the static field.
                    instance = new HulkCommonAdConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isInterstitialEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8035, new Class[0], Boolean.TYPE);
        // Only the value 1 turns this switch on. A missing key reads as 0, so the switch is off.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getInt("i.e", 0) == 1;
    }

    public boolean isNativeEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8036, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getInt("n.e", 0) == 1;
    }

    public String getInterstitialPositionId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8037, new Class[0], String.class);
        // Each key getter returns an empty string when its entry is absent.
        return proxy.isSupported ? (String) proxy.result : getValueOrDefault("i.a.p.d", "");
    }

    public String getInterstitialStrategy() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8038, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getValueOrDefault("i.a.s", "");
    }

    public String getNativePositionId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8039, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getValueOrDefault("n.a.p.d", "");
    }

    public String getNativeStrategy() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8040, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getValueOrDefault("n.a.s", "");
    }

    public String getInterstitialSupportedIds() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8041, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getValueOrDefault("i.s.o.a.p.d", "");
    }

    public String getNativeSupportedIds() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8042, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getValueOrDefault("n.s.o.a.p.d", "");
    }
}
