package com.ads.sdk;

/**
 * Both methods are called on OkHttp's callback thread, not the main thread.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(Exception e);
}
