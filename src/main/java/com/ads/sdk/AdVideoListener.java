package com.ads.sdk;

/**
 * Video ad lifecycle callbacks, including a separate rewarded event.
 */
public interface AdVideoListener {
    void onAdClicked();

    void onAdClosed();

    void onAdLoaded();

    void onAdRewarded();

    void onAdShown();
}
