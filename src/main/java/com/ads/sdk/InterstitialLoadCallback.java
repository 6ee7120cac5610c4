package com.ads.sdk;

import org.lorvaria.mediation.openapi.InterstitialAd;

/**
 * onAdReady receives the loaded InterstitialAd. onFinish takes no ad.
 */
public interface InterstitialLoadCallback {
    void onFinish();

    void onAdReady(InterstitialAd openH);
}
