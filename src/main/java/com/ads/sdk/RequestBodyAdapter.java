package com.ads.sdk;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * The okhttp body of a BaseRequestBody: its content type, length and bytes come from the request.
 */
public class RequestBodyAdapter extends RequestBody {
    private final BaseRequestBody request;

    public RequestBodyAdapter(BaseRequestBody request) {
        this.request = request;
    }

    @Override
    public MediaType contentType() {
        return request.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return request.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        request.writeTo(sink);
    }
}
