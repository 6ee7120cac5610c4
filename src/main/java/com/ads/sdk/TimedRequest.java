/*
 * Base for requests sent through HttpClientManager. It fixes the response type to ResponseData and
 * takes the content encoding from BaseRequest.defaultContentEncoding unless a subclass overrides
 * it. It adds no extra headers and also acts as a raw ResponseListener that forwards to the stored
 * listener.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

public abstract class TimedRequest extends BaseRequest<ResponseData> implements ResponseListener {

    /**
     * A value of -1 means unset. getTimestamp records the current time on its first call and
     * returns that same value afterwards.
     */
    private long timestamp = -1L;

    public TimedRequest(Context context, int method, String url, ResponseListener<ResponseData> listener, RequestCallbacks.ErrorListener errorListener) {
        super(context, method, url, listener, errorListener);
    }

    public long getTimestamp() {
        if (this.timestamp < 0L) {
            this.timestamp = System.currentTimeMillis();
        }
        return this.timestamp;
    }

    public String getContentEncoding() {
        return BaseRequest.defaultContentEncoding;
    }

    @Override
    public void onResult(Object data, Bundle extras) {
        // Any data that is not a ResponseData makes this cast throw a ClassCastException.
        this.deliverResult((ResponseData) data, extras);
    }

    public void deliverResult(ResponseData hb, Bundle extras) {
        if (this.listener != null) {
            this.listener.onResult(hb, extras);
        }
    }

    public Map<String, String> getExtraHeaders() {
        return null;
    }

}
