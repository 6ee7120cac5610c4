package com.ads.sdk;

import org.json.JSONObject;

public interface EventCallback {
    /**
     * Receives one event with its action type and extra JSON parameters.
     */
    void onEvent(String csqBody, int actionType, JSONObject extendParams);
}
