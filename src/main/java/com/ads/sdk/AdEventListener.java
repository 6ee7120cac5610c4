package com.ads.sdk;

import org.lorvaria.mediation.core.base.AdLoadCallback;

public interface AdEventListener extends AdLoadCallback<AbstractAd> {
    /**
     * Called at most once per load. adInfo2 is passed as null by AbstractAd.
     */
    void onAdLoadFailed(MediationAdError error, AdSourceInfo adInfo2);

    /**
     * isCache is passed as false by AbstractAd for direct loads.
     */
    void onAdLoaded(AbstractAd ad, boolean isCache);
}
