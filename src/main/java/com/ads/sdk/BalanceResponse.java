package com.ads.sdk;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceResponse implements JsonParsable, Serializable {

    private String name;
    private long serverTime;
    private int usefulAmount;
    private int expendAmount;

    @Override
    public JsonParsable parse(JSONObject data) throws JSONException {
        // All four keys are required; any missing or mistyped one throws JSONException.
        name = data.getString("name");
        serverTime = data.getLong("serverTime");
        usefulAmount = data.getInt("usefulAmount");
        expendAmount = data.getInt("expendAmount");
        return this;
    }

    public String getName() {
        return name;
    }
}
