package com.ads.sdk;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Natural ordering is ascending by loginDays only, so levels with equal days compare as equal.
 */
public class RewardLevel implements Serializable, Comparable {
    private RewardCondition condition;

    private final int level;
    private final int loginDays;
    private boolean selected;

    private int levelId;

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException if the argument is not a RewardLevel.
        return compareLoginDays((RewardLevel) o);
    }

    public RewardLevel(JSONObject levelJson) {
        this.level = levelJson.optInt("level");
        this.loginDays = levelJson.optInt("login_days");
        if (levelJson.has("level_id")) {
            // levelId stays 0 when "level_id" is absent.
            this.levelId = levelJson.optInt("level_id");
        }
        this.condition = RewardCondition.NO_CONDITION;
        if (levelJson.has("type")) {
            String type = levelJson.optString("type");
            if (!TextUtils.isEmpty(type)) {
                if (TextUtils.equals(type, "task")) {
                    this.condition = RewardCondition.TASK;
                } else if (TextUtils.equals(type, "brisk") && loginDays > 0) {
                    this.condition = RewardCondition.BRISK;
                }
            }
        }
    }

    public int getLoginDays() {
        return loginDays;
    }

    public int getLevel() {
        return level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getLevelId() {
        return levelId;
    }


    public int compareLoginDays(RewardLevel o) {
        return Integer.compare(loginDays, o.loginDays);
    }


    public RewardCondition getCondition() {
        return condition;
    }

    public void setCondition(RewardCondition condition) {
        this.condition = condition;
    }
}
