package com.ads.sdk;

/**
 * Receives the request once a handler has finished with it.
 */
public interface Callback2 {

    void onResult(AdDownloadRequest adRequest2);
}
