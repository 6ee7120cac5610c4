package com.ads.sdk;

/**
 * The answer of a content-feed request (FeedHttpRequest): its body, read once the server answered.
 */
public class HttpResponse<T> {

    public final T body;

    public HttpResponse(T body) {
        this.body = body;
    }
}
