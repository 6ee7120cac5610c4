package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Paging metadata read from JSON; every field falls back to 0 or false when absent.
 */
public class PageInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int startIndex;
    private boolean firstPage;
    private boolean lastPage;
    private int endIndex;
    private int nextPage;
    private int pageSize;
    private int totalPageCount;
    private int previousPageNo;
    private int totalCount;
    private int currentPageNo;

    /**
     * A null object leaves every field at its default instead of throwing.
     */
    public PageInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.startIndex = jsonObject.optInt("startIndex");
            this.firstPage = jsonObject.optBoolean("firstPage");
            this.lastPage = jsonObject.optBoolean("lastPage");
            this.endIndex = jsonObject.optInt("endIndex");
            this.nextPage = jsonObject.optInt("nextPage");
            this.pageSize = jsonObject.optInt("pageSize");
            this.totalPageCount = jsonObject.optInt("totalPageCount");
            this.previousPageNo = jsonObject.optInt("previousPageNo");
            this.totalCount = jsonObject.optInt("totalCount");
            this.currentPageNo = jsonObject.optInt("currentPageNo");
        }
    }

    /**
     * Returns an empty string rather than describing the fields.
     */
    @Override
    public String toString() {
        return "";
    }
}
