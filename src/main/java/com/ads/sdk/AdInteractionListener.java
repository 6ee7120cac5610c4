package com.ads.sdk;

/**
 * Click, close and impression callbacks for a displayed ad.
 */
public interface AdInteractionListener {
    void onAdClicked();

    void onAdClosed();

    void onAdImpressed();
}
