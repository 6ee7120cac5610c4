package com.ads.sdk;

import org.lorvaria.mediation.openapi.RewardItem;

/**
 * Adds onAdReady, with the reward that the ad granted, to the AdData callbacks.
 */
public interface AdDisplayListener extends AdData {
    void onAdReady(RewardItem rewardItem);
}
