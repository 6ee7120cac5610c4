package com.ads.sdk;

import org.json.JSONObject;

public interface JsonSource {
    /**
     * Implementers expose their state as an org.json JSONObject.
     */
    JSONObject toJson();
}
