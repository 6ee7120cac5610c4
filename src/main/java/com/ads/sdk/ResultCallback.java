package com.ads.sdk;

/**
 * The coin module's request callback: the parsed result, or the server's error code and message.
 * It is the RequestListener (a BaseListener) that the module's requests are made with (ApiRequester hands the result
 * to onResult), never cancelled and with no completion step of its own. Both methods are called on
 * OkHttp's callback thread, not the main thread.
 */
public interface ResultCallback<T extends JsonParsable> extends RequestListener<T> {
    void onSuccess(T result);

    @Override
    default void onResult(T result) {
        onSuccess(result);
    }

    @Override
    default boolean isCancelled() {
        return false;
    }

    @Override
    default void onComplete() {
    }
}
