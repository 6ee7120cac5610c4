package com.ads.sdk;

/**
 * Result, error and completion events for one request, plus a cancellation check.
 */
public interface BaseListener<T extends JsonParsable> {
    void onResult(T result);

    void onError(int code, String msg);

    boolean isCancelled();

    void onComplete();
}
