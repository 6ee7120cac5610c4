package com.ads.sdk;

/**
 * Adds an onAdError callback to NativeAdCallback.
 */
public interface NativeAdErrorCallback extends NativeAdCallback {
    void onAdError(MediationAdError adError);
}
