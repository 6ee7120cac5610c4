package com.ads.sdk;

public interface NetworkClientCallback {
    /**
     * Success delivers the response as a String, and failure delivers the Throwable.
     */
    void onSuccess(String response);
    void onError(Throwable e);
}
