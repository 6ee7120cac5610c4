package com.ads.sdk;

public interface AdReadyListener {
    /**
     * Receives the ad response together with its request metadata and strategy.
     */
    void onAdReady(AdResponse adResponse, AdMeta adRequest, AdStrategy config);
}
