package com.ads.sdk;


/**
 * Load and close notifications for an ad object.
 */
public interface AdCallback {
    void onAdLoaded(org.lorvaria.mediation.openapi.MediationNativeAd ad);
    void onAdClosed();
}
