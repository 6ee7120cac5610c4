/*
 * Turns the network layer's two callback shapes into one pair of abstract hooks. The constructor
 * builds a success listener and an error listener. The success listener unwraps a ResponseData and
 * calls handleResult with success true, no exception and only the JSON payload. The error listener
 * forwards to handleError. Callers pass getSuccessListener and getErrorListener into a request so
 * that its outcome reaches the subclass.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public abstract class ApiHandler {

    protected Context context;
    private ResponseListener<ResponseData> successListener;
    private RequestCallbacks.ErrorListener errorCallback;

    public ApiHandler(Context context) {
        this.context = null;
        this.successListener = new ResponseListener<ResponseData>() {
            public void onResult(ResponseData hb, Bundle extras) {
                this.deliverResult(hb, extras);
            }

            public void deliverResult(ResponseData hb, Bundle extras) {
                ApiHandler.this.handleResult(true, null, hb.data, extras);
            }
        };
        this.errorCallback = new RequestCallbacks.ErrorListener() {
            public void onError(RequestException e) {
                ApiHandler.this.handleError(e);
            }
        };
        this.context = context;
    }

    public ResponseListener<ResponseData> getSuccessListener() {
        return this.successListener;
    }

    public RequestCallbacks.ErrorListener getErrorListener() {
        return this.errorCallback;
    }

    public abstract void handleResult(boolean success, RequestException e, JSONObject json, Bundle extras);

    public abstract void handleError(Exception e);

}
