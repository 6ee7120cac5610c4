package com.ads.sdk;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardResult implements JsonParsable, Serializable {

    private PanelConfig userInfo;
    private TaskCenterInfo promotion;
    private int remaining;
    private int total;
    private int submitCode;
    private String submitMessage;
    private long rewardAmount;
    private int code;
    private String type;

    @Override
    public JsonParsable parse(JSONObject data) throws JSONException {
        // Both "promotion" and "userInfo" are required; either one missing throws JSONException.
        JSONObject jsonObject = data.getJSONObject("promotion");
        promotion = new TaskCenterInfo(jsonObject);
        // Remaining is total minus done, e.g. 5 total with 2 done gives 3.
        remaining = promotion.getTotal() - promotion.getDone();
        total = promotion.getFirstIncentValue();
        rewardAmount = promotion.getInterval();
        userInfo = new PanelConfig(data.getJSONObject("userInfo"));
        // The divisor must be set after userInfo is built, since a new PanelConfig replaces any
        // earlier one.
        userInfo.setDivisor(promotion.getRate());
        submitCode = data.optInt("submitTaskCode");
        submitMessage = data.optString("submitTaskMessage");
        code = promotion.getDoubleRewards();
        type = promotion.getDoubleContent();
        return this;
    }

    public PanelConfig getUserInfo() {
        return userInfo;
    }

    public TaskCenterInfo getPromotion() {
        return promotion;
    }

    public int getRemaining() {
        return remaining;
    }

    public int getTotal() {
        return total;
    }

    public int getSubmitCode() {
        return submitCode;
    }

    public String getSubmitMessage() {
        return submitMessage;
    }

    public long getRewardAmount() {
        return rewardAmount;
    }

    public int getCode() {
        return code;
    }

    public String getTypeName () {
        if (promotion.getType() == 1) {
            return "news";
        } else if (promotion.getType() == 2) {
            return "daily";
        }
        // Unknown types keep their number, e.g. type 7 gives "other7".
        return "other" + promotion.getType();
    }
}
