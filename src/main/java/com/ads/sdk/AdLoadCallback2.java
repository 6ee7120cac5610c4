package com.ads.sdk;

import org.lorvaria.mediation.core.base.AdLoadCallback;

public interface AdLoadCallback2 extends AdLoadCallback<AdContainer> {

/**
 * isFromCache tells whether the container came from the cache rather than a fresh load.
 */
void onAdReady(AdContainer adWrapper, boolean isFromCache);

    @Override 
void onAdFailed(AdError2 errorCode, AdInfo2 requestInfo, boolean isFromCache);

void onAdError(AdInfo2 adInfo);
}
