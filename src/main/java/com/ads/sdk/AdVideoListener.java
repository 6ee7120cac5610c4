package com.ads.sdk;

/**
 * Video ad lifecycle callbacks: start, load, pause, completion and resume of the ad's video.
 */
public interface AdVideoListener {
    void onVideoStartPlay();

    void onVideoLoad();

    void onVideoPaused();

    void onVideoComplete();

    void onVideoContinuePlay();
}
