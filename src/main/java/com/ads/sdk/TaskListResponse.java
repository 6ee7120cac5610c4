package com.ads.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskListResponse implements JsonParsable, Serializable {

    private List<TaskGroup> taskList;
    private PanelConfig userInfo;

    @Override
    public JsonParsable parse(JSONObject data) throws JSONException {
        // The list is created before the null check, so getTaskList() never returns null after
        // parse.
        taskList = new ArrayList<>();
        if (data != null) {
            JSONArray array = data.optJSONArray("taskInfo");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    TaskGroup group = new TaskGroup(jsonObject);
                    taskList.add(group);
                }
            }
            // getJSONObject throws if "userInfo" is missing, after the task groups are already
            // parsed.
            userInfo = new PanelConfig(data.getJSONObject("userInfo"));
        }
        return this;
    }

    public List<TaskGroup> getTaskList() {
        return taskList;
    }

    public PanelConfig getUserInfo() {
        return userInfo;
    }
}
