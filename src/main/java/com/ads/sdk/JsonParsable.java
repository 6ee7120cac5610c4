package com.ads.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementations fill themselves from the object and return this.
 */
public interface JsonParsable<T extends JsonParsable> {
    T parse (JSONObject data) throws JSONException;
}
