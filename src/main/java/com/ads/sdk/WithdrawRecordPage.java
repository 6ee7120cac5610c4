package com.ads.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of withdrawal records.
 */
public class WithdrawRecordPage implements Serializable {
    private int pageNum;
    private int pageSize;
    private int size;
    private int nextPage;
    private boolean hasNextPage;
    private List<WithdrawRecord> list;

    public WithdrawRecordPage(JSONObject pageJson) throws JSONException {
        // With a null object, list stays null; otherwise it is always a non-null list.
        if (pageJson == null) {
            return;
        }
        this.pageNum = pageJson.optInt("page_num");
        this.pageSize = pageJson.optInt("page_size");
        this.size = pageJson.optInt("size");
        this.nextPage = pageJson.optInt("next_page");
        this.hasNextPage = pageJson.optBoolean("has_next_page");
        this.list = new ArrayList<WithdrawRecord>();
        JSONArray array = pageJson.optJSONArray("list");
        if (array == null || array.length() <= 0) {
            return;
        }
        for (int i=0; i < array.length(); i++) {
            // A null element still adds a record, with default fields.
            WithdrawRecord record = new WithdrawRecord(array.optJSONObject(i));
            list.add(record);
        }
    }

    public void setList(List<WithdrawRecord> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "";
    }
}
