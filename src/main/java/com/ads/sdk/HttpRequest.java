/*
 * Holds one outgoing request's URL, body, timeouts and deadline, filled in through the nested
 * RequestBuilder, whose build copies every field into a new HttpRequest.
 */
package com.ads.sdk;

import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;

public class HttpRequest {
    String body;

    URL url;
    /**
     * A value of 0 makes SecureHttpClient fall back to its 10-second default.
     */
    long connectTimeout;
    long readTimeout;
    long deadline;

    public HttpRequest(RequestBuilder builder) {
        this.url = builder.url;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.deadline = builder.deadline;
        this.body = builder.body;
    }

    public static class RequestBuilder {
        URL url;
        long connectTimeout;
        long readTimeout;
        long deadline;
        String body;

        public RequestBuilder setUrl(String url) {
            try {
                // On a malformed string the error is only logged and url keeps its previous value,
                // null if never set, and the builder is still returned so chaining continues.
                this.url = new URL(url); 
            } catch (MalformedURLException e) {
                Log.e("request", "", e);
            }
            return this;
        }

        public RequestBuilder setBody(String body) {
            this.body = body;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
