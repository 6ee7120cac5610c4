package com.galmera.locker.sdk;

/**
 * SDK状态回调
 */
public interface SdkCallback {

    /**
     * Lifecycle notifications of the SDK.
     */
    void onStart();

    void onStop();

    void onReset();
}
