package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Adapts a BaseRequestBody to an OkHttp RequestBody by passing through the content type, length and
 * body writing.
 */
public class StreamRequestBody extends RequestBody {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BaseRequestBody source;

    public StreamRequestBody(BaseRequestBody bodyContent) {
        this.source = bodyContent;
    }

    @Override // okhttp3.RequestBody
    public MediaType contentType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14406, new Class[0], MediaType.class);
        if (proxy.isSupported) {
            return (MediaType) proxy.result;
        }
        return this.source.contentType();
    }

    @Override // okhttp3.RequestBody
    public long contentLength() throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14407, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // If the source returns -1, OkHttp treats the length as unknown.
        return this.source.contentLength();
    }

    @Override // okhttp3.RequestBody
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        if (!PatchProxy.proxy(new Object[]{bufferedSink}, this, changeQuickRedirect, false, 14408, new Class[]{BufferedSink.class}, Void.TYPE).isSupported) {
            // Writes straight into OkHttp's sink with no extra buffering here.
            this.source.writeTo(bufferedSink);
        }
    }
}
