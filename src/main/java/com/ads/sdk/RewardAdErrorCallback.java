package com.ads.sdk;

/**
 * Adds an onAdError callback to RewardAdStateCallback.
 */
public interface RewardAdErrorCallback extends RewardAdStateCallback {
    void onAdError(MediationAdError adError);
}
