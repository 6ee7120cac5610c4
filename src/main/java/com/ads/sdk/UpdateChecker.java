package com.ads.sdk;

import android.content.Context;

/**
 * Runs an update check and reports the outcome through ResultCallback.
 */
public interface UpdateChecker {

    interface ResultCallback {
        void onResult(boolean success, int code, Object updates);
    }

    interface Factory {
        UpdateChecker create();
    }

    void check(Context context, String checkType, ResultCallback resultCallback);
}
