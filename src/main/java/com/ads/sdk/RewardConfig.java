package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reward entry parsed from JSON; absent fields become 0 or an empty string.
 */
public class RewardConfig implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String type;
    private final String name;
    private final String url;
    private final int value;
    private final int multi;

    public RewardConfig(JSONObject jsonObject) throws JSONException {
        this.type = jsonObject.optString("type");
        this.name = jsonObject.optString("name");
        this.url = jsonObject.optString("url");
        this.value = jsonObject.optInt("value");
        this.multi = jsonObject.optInt("multi");
    }

    public int getValue() {
        return value;
    }
}
