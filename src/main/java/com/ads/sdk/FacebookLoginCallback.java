package com.ads.sdk;

/**
 * Callback for the Facebook SDK step; the int argument is the step passed by the caller.
 */
public interface FacebookLoginCallback {
    void onFailure(int step, String message);

    void onStart(int step);

    void onSuccess(int step, String accessToken);
}
