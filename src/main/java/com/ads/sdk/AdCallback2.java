package com.ads.sdk;

import org.lorvaria.mediation.openapi.MediationAd;

/**
 * onAdReady receives the loaded MediationAd. onFinish takes no ad.
 */
public interface AdCallback2 {
    void onFinish();

    void onAdReady(MediationAd openH);
}
