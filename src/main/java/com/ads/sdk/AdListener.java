package com.ads.sdk;

import org.lorvaria.mediation.core.base.AdLoadCallback;

public interface AdListener extends AdLoadCallback<RewardAd> {
    /**
     * newOne is always false when called from RewardAd.
     */
    public void onSucceed(RewardAd rewardAd, boolean newOne);

    public void onFail(MediationAdError error, AdSource source);
}
