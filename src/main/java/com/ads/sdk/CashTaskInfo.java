package com.ads.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现任务信息
 */
public class CashTaskInfo implements Serializable {
    private int count;/*看完视频获得的金额*/
    private int taskDone;/*当前完成的看视频次数*/
    private boolean isNewUser;/*是否新用户 */
    private boolean haveWithdraw;/*是否已经提现过 */
    private boolean thanLimit;/*是否提现超过金额 */
    private int done;
    private int total;
    private int quota;
    private int rate;
    private String icon;
    private String title;
    private int completed;
    private int validTime; //已完成天数
    private int rewardInterval; // 打卡周期间隔
    private long interval;
    private long time;
    private String button;
    private String tip;
    private int level;/*当前的天数*/
    private int preReward;//预估奖励
    private int autoDrawBout;//连续签到的次数
    private int nextBout;
    private int leftCount;
    private int circle;
    private int bout;
    private int nextCircle;
    private boolean freeWithdraw;
    private int rewardsLimit;
    private int rewardsRule;
    private CurrencyAccount currency;
    private List<Integer> timekeeping; // 签到时间
    private List<RewardDetail> rewards; // 签到奖励
    private List<RewardDetail> incentContents; // 签到激励活动奖励
    private List<RewardDetail> signRewards; //签到任务奖励
    private List<RewardLevel> withdrawList; // 提现档位列表
    private List<RewardLevel> briskList;    // 活跃列表任务
    private List<RewardLevel> taskList;     // 任务列表

    @SuppressWarnings("unchecked")
    public CashTaskInfo(JSONObject json) throws JSONException {
        count = json.optInt("count");//看完视频获得的金额
        taskDone = json.optInt("taskDone");//当前完成的看视频次数
        isNewUser = json.optBoolean("isNewUser"); //是否是新用户
        haveWithdraw=json.optBoolean("haveWithdraw");//是否已经提现
        thanLimit=json.optBoolean("isThanLimit");//是否提现超过金额
        done = json.optInt("done");
        total = json.optInt("total");
        quota = json.optInt("quota");
        rate = json.optInt("rate");
        JSONObject subTag = json.optJSONObject("subtag");
        if (subTag != null) {
            icon = subTag.optString("icon");
            title = subTag.optString("title");
        }
        completed = json.optInt("completed");
        interval = json.optLong("interval");
        // Intervals below 500 are treated as no interval and stored as 0.
        if (interval < 500L) {
            interval = 0L;
        }
        time = json.optLong("time");
        button = json.optString("button");
        tip = json.optString("tip");
        autoDrawBout=json.optInt("autoDrawBout");
        // rewards and incentContents are always non-null, even when the JSON lacks them.
        // signRewards, timekeeping and withdrawList stay null when their keys are absent.
        rewards = new ArrayList<>();
        incentContents = new ArrayList<>();
        // 签到
        JSONArray array = json.optJSONArray("rewards");
        if (array != null && array.length() > 0) {
            for (int i=0;i<array.length();i++) {
                // getJSONObject throws JSONException if an element is not an object, so one bad
                // entry fails the whole parse.
                rewards.add(new RewardDetail(array.getJSONObject(i)));
            }
        }

        // 签到激励
        JSONArray incentContent = json.optJSONArray("incentContents");
        if (incentContent != null && incentContent.length() > 0) {
            for (int i=0;i<incentContent.length();i++) {
                incentContents.add(new RewardDetail(incentContent.getJSONObject(i)));
            }
        }

        // 预估奖励
        JSONArray prerewards = json.optJSONArray("preRewards");
        if (prerewards != null && prerewards.length() > 0) {
            // Only the first element's "value" is used. It stays 0 when the array is missing or
            // empty.
            JSONObject firstPreReward=prerewards.getJSONObject(0);
            preReward=firstPreReward.optInt("value",0);
        }

        // 签到任务奖励，按序号 1、2、3… 依次读取
        JSONObject jsonObject = json.optJSONObject("signRewards");
        if (jsonObject != null) {
            signRewards = new ArrayList<>();
            int index = 1;
            // Keys are read as "1", "2", "3"… and reading stops at the first missing key or
            // non-object value. For example, keys 1, 2 and 4 yield two rewards.
            while (jsonObject.has(String.valueOf(index))) {
                JSONObject jo = jsonObject.optJSONObject(String.valueOf(index));
                if (jo == null) {
                    break;
                } else {
                    signRewards.add(new RewardDetail(jo));
                }
                index++;
            }
        }
        nextBout=json.optInt("nextBout");
        leftCount=json.optInt("leftCount");
        circle=json.optInt("circle");
        nextCircle=json.optInt("nextCircle");
        bout=json.optInt("bout");
        // The JSON key is all lowercase ("freewithdraw"), unlike the field name.
        freeWithdraw=json.optBoolean("freewithdraw");//是否免费提现
        JSONObject object=json.optJSONObject("currency");
        if(object!=null) currency=new CurrencyAccount(object);

        JSONObject withdrawInfo = json.optJSONObject("withdrawInfo");
        if (withdrawInfo != null) {
            RewardTaskGroup group = new RewardTaskGroup(withdrawInfo);
            withdrawList = new ArrayList<>();
            // New-user levels come first, and only for a new user who has not yet withdrawn. Daily
            // levels are appended after them.
            if (!haveWithdraw && isNewUser && group.getNewUserList() != null) {
                withdrawList.addAll(group.getNewUserList());
            }
            if (group.getDailyList() != null) {
                withdrawList.addAll(group.getDailyList());
            }
            // These may be null when "daily" is missing or empty.
            briskList = group.getBriskList();
            taskList = group.getTaskList();
            if (taskList != null && taskList.size() > 0) {
                // level is the login-day count of the first task entry. It stays 0 when there are
                // no task levels.
                level = taskList.get(0).getLoginDays();
            }
        }

        JSONObject timeObj = json.optJSONObject("timekeeping");
        if (timeObj != null) {
            timekeeping = new ArrayList<Integer>();
            int index = 1;
            // Same numbered-key scheme as signRewards. It stops at the first gap, and a
            // non-numeric value is stored as 0.
            while (timeObj.has(String.valueOf(index))) {
                timekeeping.add(timeObj.optInt(String.valueOf(index)));
                index++;
            }
        }

        validTime = json.optInt("validTime");
        rewardInterval = json.optInt("rewardInterval");

        JSONArray limitArray = json.optJSONArray("rewardsLimit");
        if (limitArray != null && limitArray.length() > 0) {
            // Only the first array element is kept.
            rewardsLimit = limitArray.optInt(0);
        }
        JSONArray ruleArray = json.optJSONArray("rewardsRule");
        if (ruleArray != null && ruleArray.length() > 0) {
            JSONObject firstRule = ruleArray.getJSONObject(0);
            rewardsRule = firstRule.optInt("value", 0);
        }
    }

    public int getCount() {
        return count;
    }

    public int getDone() {
        return done;
    }

    public String getButton() {
        return button;
    }

    public String getTip() {
        return tip;
    }

    public List<RewardDetail> getRewards() {
        return rewards;
    }

    public int getTotal() {
        return total;
    }

    public int getQuota() {
        return quota;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getCompleted() {
        return completed;
    }

    public int getTaskDone() {
        return taskDone;
    }

    public int getLevel() {
        return level;
    }

    public long getInterval() {
        return interval;
    }

    public long getTime() {
        return time;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public List<RewardLevel> getWithdrawList() {
        return withdrawList;
    }

    public int getRate() {
        return rate;
    }

    public int getPreReward() {
        return preReward;
    }

    public List<RewardLevel> getBriskList() {
        return briskList;
    }

    public int getValidTime() {
        return validTime;
    }

    public int getRewardInterval() {
        return rewardInterval;
    }

    public int getRewardsLimit() {
        return rewardsLimit;
    }

    public int getRewardsRule() {
        return rewardsRule;
    }

    public int bout() {
        return bout;
    }

    public int nextBout() {
        return nextBout;
    }

    public int nextCircle() {
        return nextCircle;
    }
}
