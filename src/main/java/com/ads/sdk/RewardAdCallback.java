package com.ads.sdk;

import org.lorvaria.mediation.openapi.RewardAd;

/**
 * Receives the outcome of a reward ad load.
 */
public interface RewardAdCallback {
    void onSuccess(RewardAd ad, boolean cached);

    void onError(MediationAdError errorCode, AdSource adSource);
}
