package com.ads.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskConfig implements JsonParsable, Serializable {

    private List<TaskStatus> statuses;

    @Override
    public JsonParsable parse(JSONObject data) throws JSONException {
        // An absent "status" array yields an empty list rather than null; a non-object element
        // throws.
        JSONArray array = data.optJSONArray("status");
        statuses = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                TaskStatus status = new TaskStatus();
                status.parse(jsonObject);
                statuses.add(status);
            }
        }
        return this;
    }

    public List<TaskStatus> getStatuses() {
        return statuses;
    }
}
