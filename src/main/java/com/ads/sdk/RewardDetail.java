package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reward entry parsed from JSON; absent fields become 0 or an empty string.
 */
public class RewardDetail implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int type;
    private final String name;
    private final int value;
    private final int status;
    private final int total;

    public RewardDetail(JSONObject jsonObject) throws JSONException {
        this.type = jsonObject.optInt("type");
        this.name = jsonObject.optString("name");
        this.value = jsonObject.optInt("value");
        this.status = jsonObject.optInt("status");
        this.total = jsonObject.optInt("total");
    }

    public int getValue() {
        return value;
    }
}
