package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group of tasks parsed from JSON; the checked flag is local state only.
 */
public class TaskGroup implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String id;
    private final String desc;
    private final List<TaskItem> tasks;
    private boolean checked;

    public TaskGroup(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.optString("id");
        this.desc = jsonObject.optString("desc");
        // A missing "tasks" array throws JSONException, unlike the optional id and desc.
        JSONArray list = jsonObject.getJSONArray("tasks");
        this.tasks = new ArrayList<>();
        if (list.length() > 0) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                // A non-object entry passes null to TaskItem, whose constructor then throws.
                tasks.add(new TaskItem(item));
            }
        }
    }

    public String getDesc() {
        return desc;
    }

    public List<TaskItem> getTasks() {
        return tasks;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return "";
    }
}
