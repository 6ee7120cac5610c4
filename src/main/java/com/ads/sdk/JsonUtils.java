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

    /** The object that the text holds, or null when the text is empty or not a JSON object. */
    public static JSONObject parse(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json == null || key == null ? null : json.optJSONObject(key);
    }

    /** Null when the value is absent. */
    public static String getString(JSONObject json, String key) {
        return getStringOrDefault(json, key, null);
    }

    public static String getStringOrDefault(JSONObject json, String key, String defaultValue) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return defaultValue;
        }
        return json.optString(key, defaultValue);
    }

    /** The empty string when the value is absent. */
    public static String optString(JSONObject json, String key) {
        return getStringOrDefault(json, key, "");
    }

    public static int getInt(JSONObject json, String key) {
        return json == null || key == null ? 0 : json.optInt(key, 0);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return getBoolean(json, key, false);
    }

    public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        return json == null || key == null ? defaultValue : json.optBoolean(key, defaultValue);
    }
}
