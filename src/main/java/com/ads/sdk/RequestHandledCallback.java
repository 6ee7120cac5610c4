package com.ads.sdk;

/**
 * Receives the request once a handler has finished with it.
 */
public interface RequestHandledCallback {

    void onResult(AdDownloadRequest adRequest2);
}
