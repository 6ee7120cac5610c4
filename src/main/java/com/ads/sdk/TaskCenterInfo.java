package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task center state parsed from JSON; missing scalars become 0, false or an empty string.
 */
public class TaskCenterInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final boolean isThanLimit;
    private final int rate;
    private final int doubleRewards;
    private final int location;
    private final int type;
    private final long time;
    private final String title;
    private final String doubleContent;
    private int count;
    private final boolean isNewUser;
    private final boolean haveWithdraw;
    private int total;
    private int quota;
    private int done;
    private int completed;
    private long interval;
    private final int autoDrawBout;
    private final boolean freeWithdraw;
    private List<RewardDetail> rewards;
    private List<RewardDetail> incentContents;
    private List<RewardDetail> signRewards;
    private CurrencyAccount currency;
    private final int nextBout;
    private final int leftCount;
    private final int circle;
    private final int nextCircle;
    private final int bout;
    private List<RewardLevel> withdrawInfo;
    private List<Integer> timekeeping;

    /**
     * Only the two array reads can throw, when an array element is not an object.
     */
    public TaskCenterInfo(JSONObject jsonObject) throws JSONException {
        this.count = jsonObject.optInt("count");
        this.isNewUser = jsonObject.optBoolean("isNewUser");
        this.haveWithdraw = jsonObject.optBoolean("haveWithdraw");
        this.isThanLimit = jsonObject.optBoolean("isThanLimit");
        this.done = jsonObject.optInt("done");
        this.total = jsonObject.optInt("total");
        this.quota = jsonObject.optInt("quota");
        this.rate = jsonObject.optInt("rate");
        this.doubleRewards = jsonObject.optInt("doubleRewards");
        this.location = jsonObject.optInt("location");
        this.type = jsonObject.optInt("type");
        this.title = jsonObject.optString("title");
        this.doubleContent = jsonObject.optString("doubleContent");
        this.completed = jsonObject.optInt("completed");
        this.interval = jsonObject.optLong("interval");
        // Intervals below 500 are treated as zero
        if (interval < 500) {
            interval = 0;
        }
        this.time = jsonObject.optLong("time");
        this.autoDrawBout = jsonObject.optInt("autoDrawBout");
        // Both lists are always non-null, unlike signRewards, withdrawInfo and timekeeping, which
        // stay null when their key is missing.
        this.rewards = new ArrayList<>();
        this.incentContents = new ArrayList<>();
        JSONArray rewards = jsonObject.optJSONArray("rewards");
        if (rewards != null && rewards.length() > 0) {
            for (int i = 0; i < rewards.length(); i++) {
                this.rewards.add(new RewardDetail(rewards.getJSONObject(i)));
            }
        }
        JSONArray incentContents = jsonObject.optJSONArray("incentContents");
        if (incentContents != null && incentContents.length() > 0) {
            for (int i = 0; i < incentContents.length(); i++) {
                this.incentContents.add(new RewardDetail(incentContents.getJSONObject(i)));
            }
        }
        // Entries are keyed by consecutive indices starting at 1
        JSONObject signRewards = jsonObject.optJSONObject("signRewards");
        if (signRewards != null) {
            this.signRewards = new ArrayList<>();
            // Reading stops at the first missing index or non-object entry, so keys "1", "2", "4"
            // give two rewards.
            for (int i = 1; signRewards.has(String.valueOf(i)); i++) {
                JSONObject reward = signRewards.optJSONObject(String.valueOf(i));
                if (reward != null)
                    this.signRewards.add(new RewardDetail(reward));
                else break;
            }
        }

        this.nextBout = jsonObject.optInt("nextBout");
        this.leftCount = jsonObject.optInt("leftCount");
        this.circle = jsonObject.optInt("circle");
        this.nextCircle = jsonObject.optInt("nextCircle");
        this.bout = jsonObject.optInt("bout");
        // The key is all lower case here, unlike the field name.
        this.freeWithdraw = jsonObject.optBoolean("freewithdraw");
        JSONObject currency = jsonObject.optJSONObject("currency");
        if (currency != null) {
            this.currency = new CurrencyAccount(currency);
        }
        JSONObject withdrawInfo = jsonObject.optJSONObject("withdrawInfo");
        if (withdrawInfo != null) {
            RewardTaskGroup group = new RewardTaskGroup(withdrawInfo);
            this.withdrawInfo = new ArrayList<>();
            // Entries for new users go first and only for a new user who has not withdrawn; the
            // daily entries always follow.
            if (!haveWithdraw && isNewUser && group.getNewUserList() != null) {
                this.withdrawInfo.addAll(group.getNewUserList());
            }
            if (group.getDailyList() != null) {
                this.withdrawInfo.addAll(group.getDailyList());
            }
        }
        // Entries are keyed by consecutive indices starting at 1
        JSONObject timekeeping = jsonObject.optJSONObject("timekeeping");
        if (timekeeping != null) {
            this.timekeeping = new ArrayList<>();
            // A non-numeric value at an index is added as 0 rather than ending the loop.
            for (int i = 1; timekeeping.has(String.valueOf(i)); i++) {
                this.timekeeping.add(timekeeping.optInt(String.valueOf(i)));
            }
        }
    }

    public int getDone() {
        return done;
    }

    public int getTotal() {
        return total;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * Returns the value of the first incentive entry, or 0 when there is none.
     */
    public int getFirstIncentValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29558,
                new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int value = 0;
        if (incentContents != null && !incentContents.isEmpty()) {
            value = incentContents.get(0).getValue();
        }
        return value;
    }

    public boolean isThanLimit() {
        return isThanLimit;
    }

    public int getRate() {
        return rate;
    }

    public int getDoubleRewards() {
        return doubleRewards;
    }

    public String getDoubleContent() {
        return doubleContent;
    }

    public int getLocation() {
        return location;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Locations 1 and 2 are always active; location 3 only once quota equals count.
     */
    public boolean isLocationActive() {
        return location == 1 || location == 2 || (location == 3 && quota == count);
    }

    public String getProgressText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29559,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // For example quota 3 and count 5 give "3/5".
        return quota + "/" + count;
    }
}
