package com.ads.sdk;

import org.lorvaria.mediation.openapi.AdDisplayInfo;

/**
 * Adds onAdReady with display info to the AdData callbacks.
 */
public interface AdDisplayListener extends AdData {
    void onAdReady(AdDisplayInfo adDisplayInfo);
}
