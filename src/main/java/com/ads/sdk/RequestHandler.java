package com.ads.sdk;

public interface RequestHandler {

    /**
     * Returns whether this handler took the request; results arrive through the callback.
     */
    boolean handle(AdDownloadRequest adRequest2, int handleLimit, RequestHandledCallback onResultCallback);
}
