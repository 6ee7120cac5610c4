package com.ads.sdk;

/**
 * Adds an onAdError callback to RewardAdCallback2.
 */
public interface RewardAdErrorCallback extends RewardAdCallback2 {
    void onAdError(MediationAdError adError);
}
