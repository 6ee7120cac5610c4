package com.ads.sdk;

/**
 * Reports status text, completion or failure.
 */
public interface StatusListener {
    void onStatus(String str);

    void onComplete();

    void onFailure(String str);
}
