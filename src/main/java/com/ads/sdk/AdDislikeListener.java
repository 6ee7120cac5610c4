package com.ads.sdk;

/**
 * Reports failure with an int code and message, or success.
 */
public interface AdDislikeListener {
    void onLoadFailed(int code, String message);

    void onLoadSuccess();
}
