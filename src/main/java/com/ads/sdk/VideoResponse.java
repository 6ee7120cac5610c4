package com.ads.sdk;

import org.json.JSONArray;

import java.util.List;

/**
 * A video feed answer: the server's ret code and message, the request id, the parsed items and the
 * raw data array they came from. ret 0 is success.
 */
public class VideoResponse {
    private int ret = -1;
    private String msg;
    private String requestId;
    private List<FeedItemModel> items;
    private JSONArray dataArray;

    public boolean isSuccess() {
        return ret == 0;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public List<FeedItemModel> getItems() {
        return items;
    }

    public void setItems(List<FeedItemModel> items) {
        this.items = items;
    }

    public JSONArray getDataArray() {
        return dataArray;
    }

    public void setDataArray(JSONArray dataArray) {
        this.dataArray = dataArray;
    }
}
