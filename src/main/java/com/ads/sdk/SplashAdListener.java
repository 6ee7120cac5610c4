package com.ads.sdk;

import org.lorvaria.mediation.openapi.MediationNativeAd;

/**
 * Redeclares fail and succeed and adds error and loaded callbacks.
 */
public interface SplashAdListener extends NativeAdListener {
    void onAdError(MediationAdError adError);

    void onAdLoaded(MediationNativeAd nativeAd, boolean z);

    @Override
    void fail(MediationAdError adError, AdSource adSource);

    @Override
    void succeed(AdSource adSource);
}
