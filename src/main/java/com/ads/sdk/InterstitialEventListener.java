package com.ads.sdk;

import org.lorvaria.mediation.core.base.AdLoadCallback;

public interface InterstitialEventListener extends AdLoadCallback<AbstractInterstitialAd> {
    /**
     * The flag tells whether the ad came from the cache.
     */
    void onAdLoaded(AbstractInterstitialAd interstitialAd2, boolean isFromCache);

    /**
     * Called once per load unless a subclass handles the error itself.
     */
    void onAdFailed(MediationAdError adError, AdSourceInfo adInfo2);
}
