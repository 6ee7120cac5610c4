package com.ads.sdk;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A single withdrawal entry. A null JSON object leaves every field at its default (0 or null).
 */
public class WithdrawRecord implements Serializable {
    private int amount;
    private String createTime;
    private int state;
    private String reason;

    public WithdrawRecord(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        amount = jsonObject.optInt("amount");
        createTime = jsonObject.optString("createTime");
        state = jsonObject.optInt("state");
        reason = jsonObject.optString("reason");
    }

    public int getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getState() {
        return state;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "";
    }
}
