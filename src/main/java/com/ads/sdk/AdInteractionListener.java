package com.ads.sdk;

/**
 * Click, close and show callbacks for a displayed ad.
 */
public interface AdInteractionListener {
    void onAdClicked();

    void onAdClosed();

    void onAdShown();
}
