package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Singleton over the "hulk_native_cta_c.prop" asset; every getter first offers the call to the
 * Robust patch hook and only runs its own body when no patch answers.
 */
public class NativeCtaConfig extends LegacyConfig {
    private static NativeCtaConfig instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    private NativeCtaConfig(Context context) {
        super(context, "hulk_native_cta_c.prop");
    }

    public static NativeCtaConfig getInstance(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8104, new Class[]{Context.class}, NativeCtaConfig.class);
        if (proxy.isSupported) {
            return (NativeCtaConfig) proxy.result;
        }
        // Double-checked locking; the field is not volatile, so the outer null check alone does
        // not order publication.
        if (instance == null) {
            synchronized (NativeCtaConfig.class) {
                if (instance == null) {
                    // The application context is held so the singleton never pins an Activity;
                    // whichever caller arrives first fixes the instance for all later callers.
                    instance = new NativeCtaConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getSource() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8106, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getValueOrDefault("source", "");
    }

    public String getCtaType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8107, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getValueOrDefault("cta.type", "");
    }

    public boolean isInterceptVideo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8108, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A missing key yields the default of 1, so video interception is on unless the value is
        // set to something other than 1.
        return getInt("intercept.video", 1) == 1;
    }

    public String getPid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8109, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getValueOrDefault("c.pid", "");
    }

    public boolean isAllowed(String adId, String appId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adId, appId}, this, changeQuickRedirect, false, 8110, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Delegates to the dedup config singleton, which is built from the SDK's global app
        // context rather than this instance's context.
        return NativeAdDedupConfig.getInstance(AppContext.getAppContext()).isAppAllowed(adId, appId);
    }
}
