/*
 * Request processor that lets subclasses see each response body as text and adjust each request.
 * processResponse and processRequest cast their Object arguments to OkHttp Response and Request.
 * They delegate to readResponse and to the abstract prepareRequest. readResponse buffers the full
 * body, passes it as UTF-8 text to the abstract handleBody and returns the same response.
 */
package com.ads.sdk;

import okio.BufferedSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.charset.Charset;

import okhttp3.Request;
import okhttp3.Response;

public abstract class ResponseBodyReader implements RequestProcessor{

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object processResponse(Object response)throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 19116, new Class[]{Object.class}, Object.class);
        if (!proxyResult.isSupported) {
            // A non-Response argument fails here with ClassCastException.
            return readResponse((Response) response);
        }
        return proxyResult.result;
    }

    public Response readResponse(Response response) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 19115, new Class[]{Response.class}, Response.class);
        if (!proxyResult.isSupported) {
            okio.Buffer buffer = null;
            // A null response calls handleBody(null) and returns null.
            if (response == null) {
                handleBody((String) null);
                return null;
            }
            BufferedSource source = response.body().source();
            try {
                // Requesting Long.MAX_VALUE bytes makes the source load the whole body into its
                // buffer before it is read.
                source.request(Long.MAX_VALUE);
                buffer = source.buffer();

                // Reading from a clone leaves the buffered bytes unconsumed, so the body of the
                // returned response can still be read later.
                String bodyText = buffer.clone().readString(Charset.forName("UTF-8"));
                // The String that handleBody returns is ignored; an exception from it propagates
                // after the finally block runs.
                handleBody(bodyText);
                return response;
            } finally {
                if (buffer != null) {
                    buffer.close();
                }
            }
        } else {
            return (Response) proxyResult.result;
        }
    }

    @Override
    public Object processRequest(Object request) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 19117, new Class[]{Object.class}, Object.class);
        if (!proxyResult.isSupported) {
            // The request side mirrors processResponse: a non-Request argument fails with
            // ClassCastException.
            return prepareRequest((Request) request);
        }
        return proxyResult.result;
    }

    public abstract Request prepareRequest(Request request);

    public abstract String handleBody(String body)throws Exception;
}
