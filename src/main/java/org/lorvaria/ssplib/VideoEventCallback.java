package org.lorvaria.ssplib;

/** The events of an ad's video as it plays. */
public interface VideoEventCallback {
    void onVideoStart();

    void onVideoPause();

    void onVideoRestart();

    void onFirstQuartile();

    void onMidpoint();

    void onThirdQuartile();

    void onVideoComplete();

    void onVideoClose();
}
