package com.ads.sdk;

/**
 * Counts the app-lock screen's ad shows; AdsController reports each show and releases it with the
 * screen.
 */
public interface AdCounterInterface {
    void recordShow();

    void release();
}
