package com.ads.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splits reward levels into new-user and daily groups. The daily group is further split into brisk
 * and task subsets.
 */
public class RewardTaskGroup implements Serializable {
    private List<RewardLevel> newUserList;
    private List<RewardLevel> dailyList;
    private List<RewardLevel> briskList;
    private List<RewardLevel> taskList;

    public RewardTaskGroup(JSONObject groupJson) throws JSONException {
        JSONArray newUserArray = groupJson.optJSONArray("newUser");
        if (newUserArray != null && newUserArray.length() > 0) {
            this.newUserList = new ArrayList<>(newUserArray.length());
            for (int i = 0; i < newUserArray.length(); i++) {
                RewardLevel level = new RewardLevel(newUserArray.getJSONObject(i));
                // This overrides whatever condition the "type" key produced.
                level.setCondition(RewardCondition.NEW_USER);
                newUserList.add(level);
            }
        }

        JSONArray dailyArray = groupJson.optJSONArray("daily");
        if (dailyArray != null && dailyArray.length() > 0) {
            dailyList = new ArrayList<>(dailyArray.length());
            // briskList and taskList are non-null only when "daily" has entries. They share the
            // same RewardLevel objects as dailyList, so setSelected on one shows in both.
            briskList = new ArrayList<>();
            taskList = new ArrayList<>();
            for (int i = 0; i < dailyArray.length(); i++) {
                RewardLevel level = new RewardLevel(dailyArray.getJSONObject(i));
                dailyList.add(level);
                if (level.getCondition() == RewardCondition.BRISK) {
                    briskList.add(level);
                } else if (level.getCondition() == RewardCondition.TASK) {
                    taskList.add(level);
                }
            }
        }
    }

    public List<RewardLevel> getNewUserList() {
        return newUserList;
    }

    public List<RewardLevel> getDailyList() {
        return dailyList;
    }

    public List<RewardLevel> getBriskList() {
        return briskList;
    }

    public List<RewardLevel> getTaskList() {
        return taskList;
    }
}
