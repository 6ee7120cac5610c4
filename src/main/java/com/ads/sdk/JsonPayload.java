package com.ads.sdk;

import org.json.JSONObject;

/**
 * A string form and a JSON loader paired on one object.
 */
public interface JsonPayload {
    String serialize();
    void loadJson(JSONObject json);
}
