package com.ads.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInStatusResponse implements JsonParsable, Serializable {

    private List<RewardConfig> awards;
    private int count;
    private boolean signed;
    private String type;
    private boolean doubled;

    public List<RewardConfig> getAwards() {
        return awards;
    }

    public int getCount() {
        return count;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isDoubled() {
        return doubled;
    }

    @Override
    public JsonParsable parse(JSONObject data) throws JSONException {
        awards = new ArrayList<>();
        JSONArray array = data.optJSONArray("awards");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each award entry is itself an array and only its first object is read; an empty
                // inner array throws.
                JSONArray jsonArray = array.getJSONArray(i);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                RewardConfig reward = new RewardConfig(jsonObject);
                awards.add(reward);
            }
        }
        // opt* reads fall back to 0, false and the empty string when keys are missing.
        count = data.optInt("count");
        signed = data.optBoolean("signed");
        type = data.optString("type");
        doubled = data.optBoolean("doubled");
        return this;
    }
}
