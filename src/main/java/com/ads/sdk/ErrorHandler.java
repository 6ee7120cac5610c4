package com.ads.sdk;

public interface ErrorHandler {
    /**
     * Receives a failure as a Throwable plus an accompanying message string.
     */
    void handleError(Throwable throwable, String message);
}
