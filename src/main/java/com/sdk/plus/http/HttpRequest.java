/*
 * Describes one request for AsyncHttpTask: URL, optional body, extra headers and connection
 * settings. It also has three callbacks that subclasses override, all no-ops by default. A null
 * body makes the task send GET and a non-null one POST.
 */
package com.sdk.plus.http;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

public abstract class HttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte[] body;
    public ResultParser callback;
    public HashMap headers;
    public String url;
    /**
     * Both timeouts are in milliseconds, 20 seconds each by default.
     */
    public int connectTimeout = 20000;
    public int readTimeout = 20000;
    /**
     * Only doPost applies this flag; doGet never sets output.
     */
    public boolean doOutput = true;
    public boolean doInput = true;
    public boolean useCaches = false;
    public boolean followRedirects = true;

    /**
     * Leaves url null and headers empty until the caller fills them, and run skips a request whose
     * url is empty.
     */
    public HttpRequest() {
        this.headers = new HashMap();
    }

    /**
     * Only this constructor adds the octet-stream Content-Type header.
     */
    public HttpRequest(String url) {
        this.headers = new HashMap();
        this.url = url;
        this.headers.put("Content-Type", "application/octet-stream");
    }

    /**
     * Receives the response headers and the decrypted, signature-checked body.
     */
    public void onSuccess(Map map, byte[] data) {
    }

    public void onFailure() {
    }

    public void onException(Throwable throwable) {
    }
}
