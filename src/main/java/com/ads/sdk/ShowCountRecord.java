package com.ads.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps these fields by their annotated names, so only those strings fix the JSON shape.
 */
public class ShowCountRecord {
    @SerializedName("today_millisecond")
    public long todayMillisecond;

    @SerializedName("total_count")
    public int totalCount;

    @SerializedName("time1_count")
    public int time1Count;

    @SerializedName("time2_count")
    public int time2Count;
}
