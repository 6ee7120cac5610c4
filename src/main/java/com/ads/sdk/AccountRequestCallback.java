package com.ads.sdk;

/**
 * Delivered in order onStart, then onError or onSuccess, then onFinish.
 */
public interface AccountRequestCallback<T> {
    void onStart();
    void onError(int code, String message);
    void onSuccess(T result);
    void onFinish();
}
