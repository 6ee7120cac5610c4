package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One coin record parsed from JSON; a null object leaves all fields at their defaults.
 */
public class CoinRecord implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int op;
    private String reason;
    private int amount;
    private String productId;
    private long createTime;
    private int currency;
    private long updateTime;
    private String userId;

    public CoinRecord(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.reason = jsonObject.optString("reason");
            this.op = jsonObject.optInt("op");
            this.amount = jsonObject.optInt("amount");
            this.productId = jsonObject.optString("productId");
            this.createTime = jsonObject.optLong("createTime");
            this.currency = jsonObject.optInt("currency");
            this.updateTime = jsonObject.optLong("updateTime");
            // This value is overwritten on the next line, so userId always comes from "userId".
            this.userId = jsonObject.optString("title");
            this.userId = jsonObject.optString("userId");
        }
    }

    public String getReason() {
        return reason;
    }

    public int getOp() {
        return op;
    }

    public int getAmount() {
        return amount;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
