package com.ads.sdk;

/**
 * Hears how a content-feed request (FeedHttpRequest) ended: the server's answer, or a failure with
 * its code (ErrorMessages: -1 network error, -3 empty answer, else the HTTP status).
 */
public interface FeedRequestListener<T> {

    void onSuccess(FeedHttpRequest request, HttpResponse<T> response);

    void onFailure(FeedHttpRequest request, int errorCode, String errorMessage, Throwable e);
}
