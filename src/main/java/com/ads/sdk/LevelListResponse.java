package com.ads.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelListResponse implements JsonParsable, Serializable {

    private WithdrawRecordPage levelInfo;
    private List<WithdrawRecord> levels;

    @Override
    public JsonParsable parse(JSONObject data) throws JSONException {
        levelInfo = new WithdrawRecordPage(data);
        levels = new ArrayList<>();
        JSONArray array = data.optJSONArray("dataList");
        // The page object receives the list only when there is at least one record; otherwise its
        // list is not set.
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                WithdrawRecord level = new WithdrawRecord(jsonObject);
                levels.add(level);
            }
            levelInfo.setList(levels);
        }
        return this;
    }

    public List<WithdrawRecord> getLevels() {
        return levels;
    }
}
