package com.ads.sdk;

import okio.BufferedSink;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;

/**
 * Request base whose HTTP body is a StreamRequestBody built around this object, so subclasses
 * only supply contentType and writeTo.
 */
public abstract class BaseRequestBody extends BaseNetworkRequest {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final StreamRequestBody requestBody;

    public BaseRequestBody() {
        this.requestBody = new StreamRequestBody(this);
    }

    @Override
    public final String getUrlString() {
        // Each method first asks PatchProxy whether an installed patch replaces it, and returns
        // the patched result when isSupported is true.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, BaseRequestBody.changeQuickRedirect, false, 14828, new Class[0], String.class);
        return proxy.isSupported ? ((String) proxy.result) : buildUrl();
    }

    @Override
    public final void attachBody(Request.Builder builder) {
        if (PatchProxy.proxy(new Object[]{builder}, this, BaseRequestBody.changeQuickRedirect, false, 14829, new Class[]{Request.Builder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every request of this type is sent as POST, with the adapter pulling bytes from writeTo.
        builder.post(requestBody);
    }

    @Override
    public void cacheBody() throws IOException {
    }

    /**
     * -1 means the length is unknown, so the body is sent without a fixed Content-Length.
     */
    public long contentLength() {
        return -1L;
    }

    public abstract MediaType contentType();

    public abstract void writeTo(BufferedSink bufferedSink) throws IOException;
}
