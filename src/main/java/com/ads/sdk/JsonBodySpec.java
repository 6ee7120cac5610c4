package com.ads.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the JSON body, names the result class and adds headers.
 */
public interface JsonBodySpec {
    void fillParams(JSONObject params) throws JSONException;

    Class<? extends JsonParsable> getResultType();

    void applyHeaders(RequestHeaders headers, String pin);
}
