package com.ads.sdk;

/**
 * Adds an onAdError callback to InterstitialAdCallback.
 */
public interface InterstitialAdErrorCallback extends InterstitialAdCallback {
    void onAdError(MediationAdError adError);
}
