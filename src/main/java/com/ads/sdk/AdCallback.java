package com.ads.sdk;

import org.lorvaria.mediation.openapi.h;

/**
 * Load and close notifications for an ad object.
 */
public interface AdCallback {
    void onAdLoaded(h ad);
    void onAdClosed();
}
