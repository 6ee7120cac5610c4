package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.openapi.AdRequestConfig;

/**
 * Stateless helper; everything is static.
 */
public final class NativeAdFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null unless both identifiers are non-empty, so callers must null-check. The context
     * is passed on as given, not converted to the application context.
     */
    public static org.lorvaria.mediation.openapi.NativeAdLoader createNativeAd(Context context, String placementId, String secondaryKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, placementId, secondaryKey}, null, changeQuickRedirect, true, 9934, new Class[]{Context.class, String.class, String.class}, org.lorvaria.mediation.openapi.NativeAdLoader.class);
        if (proxyResult.isSupported) {
            return (org.lorvaria.mediation.openapi.NativeAdLoader) proxyResult.result;
        } else if (!TextUtils.isEmpty(placementId) && !TextUtils.isEmpty(secondaryKey)) {
            AdRequestConfig.AdRequestConfigBuilder builder = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.NATIVE_TYPE_156_100);
            builder.setCacheEnabled(true);
            builder.setAdCount(1);
            builder.setImageWidth(300);
            AdRequestConfig config = builder.build();
            return new org.lorvaria.mediation.openapi.NativeAdLoader(context, placementId, secondaryKey, config);
        } else {
            return null;
        }
    }

}
