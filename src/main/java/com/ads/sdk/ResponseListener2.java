package com.ads.sdk;

/**
 * Hears how a content-feed request (HttpRequest3) ended: the server's answer, or a failure with
 * its code (ErrorMessages: -1 network error, -3 empty answer, else the HTTP status).
 */
public interface ResponseListener2<T> {

    void onSuccess(HttpRequest3 request, HttpResponse<T> response);

    void onFailure(HttpRequest3 request, int errorCode, String errorMessage, Throwable e);
}
