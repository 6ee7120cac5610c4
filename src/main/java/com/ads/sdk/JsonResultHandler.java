/*
 * Treats a successful JSON response as an API envelope. It reads the integer error_code and the
 * string error_msg and hands them, with the whole object, to handleApiResult. An unsuccessful
 * result, a missing or mistyped field, or a null json goes to handleError instead.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public abstract class JsonResultHandler
        extends ApiHandler {

    public JsonResultHandler(Context context) {
        super(context);
    }

    public Context getContext() {
        return this.context;
    }

    public void handleResult(boolean success, RequestException e, JSONObject json, Bundle extras) {
        if (!success) {
            this.handleError(e);
        } else {
            try {
                this.handleApiResult(json.getInt("error_code"), json.getString("error_msg"), json, extras);
            } catch (Exception e2) {
                this.handleError(e2);
            }
        }
    }

    public abstract void handleApiResult(int code, String message, JSONObject jsonObject, Bundle extras);

}
