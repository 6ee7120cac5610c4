package com.ads.sdk;

/**
 * The answer of a content-feed request (HttpRequest3): its body, read once the server answered.
 */
public class HttpResponse<T> {

    public final T body;

    public HttpResponse(T body) {
        this.body = body;
    }
}
