package com.ads.sdk;

/**
 * Hands out the content feed's requests.
 */
public class HttpClientFactory {

    /** A new form POST; the caller sets its URL, headers and fields, then enqueues it. */
    public static PostRequest post() {
        return new PostRequest();
    }
}
