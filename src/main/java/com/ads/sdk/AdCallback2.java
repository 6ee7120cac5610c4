package com.ads.sdk;

import org.lorvaria.mediation.openapi.InterstitialAd;

/**
 * onAdReady receives the loaded InterstitialAd. onFinish takes no ad.
 */
public interface AdCallback2 {
    void onFinish();

    void onAdReady(InterstitialAd openH);
}
