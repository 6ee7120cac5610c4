package com.ads.sdk;

import org.lorvaria.mediation.core.base.AdLoadCallback;

/**
 * Load callback typed to BaseStaticNativeAd, with extra state and result notifications.
 */
public interface AdLoadListener extends AdLoadCallback<BaseStaticNativeAd> {

    void onAdStateChanged(BaseStaticNativeAd nativeAd, boolean hasCacheAds);

    void onAdResult(MediationAdError adError, AdSource nativeAd);
}
