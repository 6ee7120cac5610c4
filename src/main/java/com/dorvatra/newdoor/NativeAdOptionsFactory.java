package com.dorvatra.newdoor;

import com.ads.sdk.MediationAdSize;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.openapi.AdRequestConfig;

/**
 * Zero-argument function passed to the lazy delegate. Each call to invoke builds a new
 * AdRequestConfig.
 */
public final class NativeAdOptionsFactory extends Lambda implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final NativeAdOptionsFactory INSTANCE = new NativeAdOptionsFactory();

    public final AdRequestConfig createNativeAdOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false
                , 4240, new Class[0], AdRequestConfig.class);
        if (proxy.isSupported) {
            return (AdRequestConfig) proxy.result;
        }

        // Requests use the 600x400 banner size.
        return new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.BANNER_TYPE_600_400).build();
    }

    @Override
    public Object invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false
                , 4239, new Class[0], Object.class);
        // Any patch result is returned as is. Otherwise a fresh config is built.
        return proxy.isSupported ? proxy.result : this.createNativeAdOptions();
    }

    public NativeAdOptionsFactory() {
        // Arity 0 matches Function0.
        super(0);
    }
}
