package com.ads.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PicFetcher extends JsonResultParser {
    @Override
    public Object parseData(String responseStr) throws AccountApiException {
        return parsePics(responseStr);
    }

    public PicFetcher(Context context) {
        super(context);
    }

    public Map<String, String> parsePics(String responseStr) throws AccountApiException {
        // Reads the already-parsed json field, not responseStr; returns null when nothing was
        // parsed or "data" is missing.
        if (json == null) return null;
        final JSONObject json2 = json.optJSONObject("data");
        if (json2 == null) return null;
        // Both keys are always present; a missing field maps to an empty string, not null.
        Map<String, String> pics = new HashMap<String, String>();
        pics.put("upic", json2.optString("upic"));
        pics.put("opic", json2.optString("opic"));
        return pics;
    }
}
