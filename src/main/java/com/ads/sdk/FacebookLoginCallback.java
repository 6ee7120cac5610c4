package com.ads.sdk;

/**
 * Callback for the Facebook SDK step; the int argument is the step passed by the caller.
 */
public interface FacebookLoginCallback {
    void onFailure(int i, String str);

    void onStart(int i);

    void onSuccess(int i, String str);
}
