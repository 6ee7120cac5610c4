package com.ads.sdk;

import android.content.Context;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

import org.galsatia.HttpCall;

/**
 * Contract between a request and the HTTP layer; it is also an OkHttp Interceptor.
 */
public interface HttpCallRequest extends Interceptor {
    void cacheBody() throws IOException;

    void prepare(Context context, Request.Builder builder);

    void setHttpCall(HttpCall httpCall);

    /**
     * Undoes prepare by resetting the prepared flag.
     */
    void unprepare();

    void attachBody(Request.Builder builder);

    String buildUrl();

    String getName();

    HttpUrl getUrl() throws IOException;

    boolean isPrepared();

    String getPathSuffix();
}
