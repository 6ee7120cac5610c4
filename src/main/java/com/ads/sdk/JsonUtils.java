package com.ads.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject access that swallows JSONException.
 */
public class JsonUtils {

    public static JSONObject create() {
        return new JSONObject();
    }

    /** A null object or key, or a value JSON refuses (NaN, infinity), leaves the object as it was. */
    public static void put(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /** Null when the object or key is null or the key is absent. */
    public static Object getValue(JSONObject json, String key) {
        return json == null || key == null ? null : json.opt(key);
    }
}
