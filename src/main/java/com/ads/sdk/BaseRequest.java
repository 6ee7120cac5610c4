/*
 * Describes a POST request. Subclasses supply the raw body, the content encoding and any extra
 * headers, and this class turns them into the encoded bytes and okhttp Headers that
 * HttpClientManager.send reads. The constructor keeps the application context rather than the one
 * it is given, and the request id starts at -1 until send assigns one. Each request gets its own
 * extras bundle, which subclasses such as BindDeviceRequest fill.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;

public abstract class BaseRequest<T> {

    // Content encoding reported by TimedRequest; left unset, bodies are sent as they are.
    public static String defaultContentEncoding;

    protected Context context;
    private String url;
    protected ResponseListener<T> listener;
    /**
     * A value of -1 means the request has not been sent yet; HttpClientManager.cancel ignores
     * negative ids.
     */
    private int requestId;

    /**
     * Starts true. While it is true, getEncodedBody applies the content encoding and
     * HttpClientManager.send posts the bytes as application/raw instead of decoding them back into
     * JSON text.
     */
    private boolean compress = true;
    private RequestCallbacks.ErrorListener errorListener;
    private Bundle  extras;

    public BaseRequest(Context context, int method, String url, ResponseListener<T> listener, RequestCallbacks.ErrorListener errorListener) {
        this.url = null;
        this.listener = null;
        this.errorListener = null;
        this.extras = new Bundle();
        this.context = null;
        this.setUrl(url);
        // Keeps the application context, so the request never holds a shorter-lived context; the
        // context passed in must not be null.
        this.context = context.getApplicationContext();
        this.setListener(listener);
        this.setErrorListener(errorListener);
        this.setRequestId(-1);
    }

    public int getRequestId() {
        return this.requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public RequestCallbacks.ErrorListener getErrorListener() {
        return this.errorListener;
    }

    public void setErrorListener(RequestCallbacks.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public ResponseListener<T> getListener() {
        return this.listener;
    }

    public void setListener(ResponseListener<T> listener) {
        this.listener = listener;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Encodes only when compress is set and a non-empty encoding is reported, with the encoder
     * chosen by that name; for example "gzip" from BindDeviceRequest selects the gzip encoder.
     * Otherwise the raw body is returned unchanged.
     */
    public byte[] getEncodedBody() {
        if (compress && !TextUtils.isEmpty(this.getContentEncoding())) {
            return ContentEncoder.getInstance(this.getContentEncoding()).encode(this.getRawBody());
        }
        return this.getRawBody();
    }

    public boolean isCompress() {
        return compress;
    }

    /**
     * Returns null instead of an empty Headers when there is nothing to send, and send then leaves
     * the builder's headers untouched. Empty names are skipped because okhttp rejects them, and
     * set replaces any earlier value of the same name.
     */
    public Headers getHeaders() {
        Map<String,String> headers = this.getDefaultHeaders();
        if (headers == null || headers.size() <= 0) {
            return null;
        }
        Set<String> keys = headers.keySet();
        if (keys == null || keys.size() <= 0) {
            return null;
        }
        Headers.Builder builder = new Headers.Builder();
        for (String key : keys) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            builder.set(key,headers.get(key));
        }
        return builder.build();
    }

    /**
     * Extra headers are applied last, so a subclass header with the same name overrides a default
     * one. The encoding headers are added under the same non-empty-encoding test that
     * getEncodedBody uses.
     */
    public Map<String, String> getDefaultHeaders() {
        Map<String,String> headers = new HashMap<String,String>();
        headers.put("User-Agent", PushUserAgent.getUserAgent());
        headers.put("X-version", PushCommonParams.getCommonParams());
        if (!TextUtils.isEmpty(getContentEncoding())) {
            headers.put("Accept-Encoding", ContentEncoder.getSupportedEncodings());
            headers.put("Content-Encoding", getContentEncoding());
        }
        if (this.getExtraHeaders() != null) {
            headers.putAll(this.getExtraHeaders());
        }
        return headers;
    }

    public Bundle getExtras() {
        return this.extras;
    }

    public abstract byte[] getRawBody();

    /**
     * The same charset turns the body into text in send and decodes the response string.
     */
    public String getCharset() {
        return "UTF-8";
    }

    public abstract String getContentEncoding();

    public abstract Map<String, String> getExtraHeaders();

}
