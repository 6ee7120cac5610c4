package com.ads.sdk;

import org.lorvaria.mediation.core.base.AdLoadCallback;

/**
 * Load callback typed to NativeAd3, with extra state and result notifications.
 */
public interface AdLoadListener extends AdLoadCallback<NativeAd3> {

    void onAdStateChanged(NativeAd3 nativeAd, boolean hasCacheAds);

    void onAdResult(MediationAdError adError, AdSource nativeAd);
}
