package com.ads.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordListResponse implements JsonParsable, Serializable {

    private PageInfo info;
    private List<CoinRecord> records;

    @Override
    public JsonParsable parse(JSONObject data) throws JSONException {
        // With null data both fields stay null, so getRecords() can return null.
        if (data != null) {
            info = new PageInfo(data);
            records = new ArrayList<>();
            JSONArray array = data.optJSONArray("dataList");
            // Paging info is read from the same object that holds "dataList".
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    CoinRecord record = new CoinRecord(jsonObject);
                    records.add(record);
                }
            }
        }
        return this;
    }

    public List<CoinRecord> getRecords() {
        return records;
    }
}
