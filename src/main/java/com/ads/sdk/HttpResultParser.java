package com.ads.sdk;

import okhttp3.Response;

import org.galsatia.HttpResult;

/**
 * Contract for turning an OkHttp response into an HttpResult.
 */
public interface HttpResultParser<T> {
    void setRequest(HttpCallRequest request);

    HttpResult<T> parse(Response response);
}
