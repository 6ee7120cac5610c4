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

    public WithdrawRecordPage(JSONObject obj) throws JSONException {
        // With a null object, list stays null; otherwise it is always a non-null list.
        if (obj == null) {
            return;
        }
        this.pageNum = obj.optInt("page_num");
        this.pageSize = obj.optInt("page_size");
        this.size = obj.optInt("size");
        this.nextPage = obj.optInt("next_page");
        this.hasNextPage = obj.optBoolean("has_next_page");
        this.list = new ArrayList<WithdrawRecord>();
        JSONArray array = obj.optJSONArray("list");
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
