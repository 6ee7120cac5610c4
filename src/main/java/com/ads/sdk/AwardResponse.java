package com.ads.sdk;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AwardResponse implements JsonParsable, Serializable {

    private RewardConfig award;

    @Override
    public JsonParsable parse(JSONObject data) throws JSONException {
        // Only the first award is used; if the array is missing or empty, getAward() returns null.
        JSONArray array = data.optJSONArray("award");
        if (array != null && array.length() > 0) {
            JSONObject jsonObject = array.getJSONObject(0);
            award = new RewardConfig(jsonObject);
        }
        return this;
    }

    public RewardConfig getAward() {
        return award;
    }
}
