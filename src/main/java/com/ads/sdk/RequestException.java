/*
 * Wraps network, parsing and empty-response failures for the error listeners; every constructor
 * here sets response to null.
 */
package com.ads.sdk;

import okhttp3.Response;

public class RequestException extends Exception {

    public final Response response;

    public RequestException() {
        this.response = null;

    }

    public RequestException(String st) {
        super(st);
        this.response = null;

    }

    public RequestException(Throwable tb) {
        super(tb);
        this.response = null;

    }
}
