package com.ads.sdk;

import android.content.Context;

/**
 * fetchConfig reports its outcome through LoginCallback, as onSuccess or as onFailure with a code
 * and a message.
 */
public interface AccountApi {

    interface LoginCallback {
        void onFailure(int code, String message);

        void onSuccess();
    }

    void fetchConfig(Context context, LoginCallback loginCallback);

    String getAppId();

    String getCloudValue(String s);

    String getRegion();

    boolean isReady(Context context);
}
