package com.ads.sdk;

import org.lorvaria.mediation.core.base.AdLoadCallback;

public interface AdContainerLoadCallback extends AdLoadCallback<AdContainer> {

/**
 * isFromCache tells whether the container came from the cache rather than a fresh load.
 */
void onAdReady(AdContainer adWrapper, boolean isFromCache);

void onAdFailed(MediationAdError errorCode, AdSource requestInfo, boolean isFromCache);

void onAdError(AdSource adInfo);

    /** The mediation core's failure callback is this one's onAdFailed. */
    @Override
    default void fail(MediationAdError errorCode, AdSource requestInfo, boolean isFromCache) {
        onAdFailed(errorCode, requestInfo, isFromCache);
    }
}
