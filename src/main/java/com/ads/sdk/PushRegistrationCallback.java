package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public abstract class PushRegistrationCallback
        extends JsonResultHandler {

    public PushRegistrationCallback(Context context) {
        super(context);
    }

    public void handleApiResult(int code, String message, JSONObject json, Bundle extras) {
        this.onApiResult(code, message, json, extras);
    }

    public void handleError(Exception e) {
        this.onError(e);
    }

    public abstract void onApiResult(int code, String message, JSONObject jsonObject, Bundle extras);

    public abstract void onError(Exception e);

}
