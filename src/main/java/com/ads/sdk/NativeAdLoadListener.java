package com.ads.sdk;

import org.lorvaria.mediation.core.base.AdResult;

/**
 * Callbacks of a native ad load: the ad (cached or fresh), or the failure; the per-source
 * callbacks are optional.
 */
public interface NativeAdLoadListener<T extends AdResult> {
    void onAdLoaded(T ad, boolean cached);

    void onAdFailed(MediationAdError error);

    default void onSourceRequest(AdSourceInfo source) {
    }

    default void onSourceFailed(MediationAdError error, AdSourceInfo source) {
    }
}
