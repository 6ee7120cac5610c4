package com.ads.sdk;

import android.content.Context;

/**
 * Reports status updates after a start signal.
 */
public interface StatusCallback {
    void onStart();

    void onStatus(Context context, int statusCode, String message);
}
