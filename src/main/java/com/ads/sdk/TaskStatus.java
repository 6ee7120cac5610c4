package com.ads.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskStatus implements JsonParsable, Serializable {

    private int remaining;
    private int total;
    private long duration;
    private TaskItem activity;
    private PanelConfig userInfo;
    private long startTime;
    private List<RewardLevel> levels;
    private int level;
    private boolean finished;
    private int status;
    private int code;
    private List<RewardLevel> availableLevels;
    private int rewardType;
    private int rewardCount;
    private int type;
    private String key;
    private long remainingSeconds;
    private long remainingMillis;
    private boolean enabled;
    private int stepOne;
    private int stepTwo;
    private int stepThree;
    private int stepFour;
    private int stepFive;

    @Override
    public JsonParsable parse(JSONObject data) throws JSONException {
        activity = new TaskItem(data);
        userInfo = new PanelConfig(data);
        // Without a status block every derived field keeps its default and levels stays null.
        if (activity.getStatus() != null) {
            // Remaining is rate minus total, e.g. rate 10 and total 3 give 7.
            remaining = activity.getStatus().getRate() - activity.getStatus().getTotal();
            total = activity.getStatus().bout();
            duration = activity.getStatus().getInterval();
            userInfo.setDivisor(activity.getStatus().nextCircle());
            startTime = activity.getStatus().nextBout();
            // Elapsed seconds and remaining millis; both zero when not started or already expired
            if (startTime <= 0) {
                remainingSeconds = 0;
                remainingMillis = 0;
            } else {
                long current = activity.getServerTime();
                // Times are compared in milliseconds; past the duration the countdown is treated
                // as finished.
                if (current - startTime > duration) {
                    remainingSeconds = 0;
                    remainingMillis = 0;
                } else {
                    // E.g. start 1000, now 31000, duration 60000: 30 seconds elapsed and 30000 ms
                    // remaining.
                    remainingSeconds = (current - startTime) / 1000;
                    remainingMillis = duration - (current - startTime);
                }
            }
            levels = activity.getStatus().getWithdrawList();
            if (levels == null) {
                // Levels is never null once a status block is present; availableLevels may still
                // be null.
                levels = new ArrayList<>();
            }
            availableLevels = activity.getStatus().getBriskList();
            stepOne = activity.getStatus().getValidTime();
            stepTwo = activity.getStatus().getRewardInterval();
            stepThree = activity.getStatus().getRewardsLimit();
            stepFour = activity.getStatus().getRewardsRule();
            List<RewardDetail> details = activity.getStatus().getRewards();
            if ((details != null) && !details.isEmpty()) {
                // Only the first reward detail's value is kept; stepFive stays 0 when there are
                // none.
                stepFive = details.get(0).getValue();
            }
            level = activity.getProgress();
            finished = activity.isFinished();
            status = activity.getCurrentCount();
            code = activity.getTargetCount();
            type = activity.getDoubleRewards();
            key = activity.getDoubleContent();
            rewardType = activity.getCompletedCount();
            rewardCount = activity.getPendingCount();
            enabled = activity.isUnlocked();
        }
        return this;
    }

    public int getRemaining() {
        return remaining;
    }

    public TaskItem getActivity() {
        return activity;
    }

    public PanelConfig getUserInfo() {
        return userInfo;
    }

    public List<RewardLevel> getLevels() {
        return levels;
    }

    public int getLevel() {
        return level;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public List<RewardLevel> getAvailableLevels() {
        return availableLevels;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getStepThree() {
        return stepThree;
    }
}
