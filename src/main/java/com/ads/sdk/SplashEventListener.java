package com.ads.sdk;

/**
 * Playback callbacks for start, pause, resume and end.
 */
public interface SplashEventListener {
    void onPlayEnd();

    void onPlayPause();

    void onPlayResume();

    void onPlayStart();
}
