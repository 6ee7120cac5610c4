package com.ads.sdk;

/**
 * Splash ad callbacks: shown, clicked, skipped, and finished when its countdown ends.
 */
public interface SplashEventListener {
    void onShow();

    void onClick();

    void onSkip();

    void onAutoFinish();
}
