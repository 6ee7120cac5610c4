package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Date;

import org.json.JSONObject;

/**
 * A time window in epoch milliseconds. Both ends are inclusive.
 */
public class FeedAction {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final long startTime;
    public final long endTime;

    public FeedAction(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public static FeedAction parse(JSONObject jsonObject) {
        // If a hotfix patch is installed for this method, its result replaces the body below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 8794, new Class[]{JSONObject.class}, FeedAction.class);
        if (proxyResult.isSupported) {
            return (FeedAction) proxyResult.result;
        }
        if (jsonObject == null) {
            return null;
        }
        String startTimeKey = "start_time";
        String startTimeStr = jsonObject.optString(startTimeKey);
        String endTimeStr = jsonObject.optString("end_time");
        Date startTime = DurationUtil.parseDate(startTimeStr);
        // A missing or unparseable date becomes -1, which the check below rejects.
        long startTimeLong = startTime != null ? startTime.getTime() : -1L;

        Date endTime = DurationUtil.parseDate(endTimeStr);
        long endTimeLong = endTime != null ? endTime.getTime() : -1L;

        // Both ends must parse to a positive time, or no window is returned. Start is not checked
        // against end, so a start after the end gives a window that no time falls in.
        if (startTimeLong > 0 && endTimeLong > 0) {
            return new FeedAction(startTimeLong, endTimeLong);
        }
        return null;
    }

    public boolean isActiveNow() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8795, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        long now = System.currentTimeMillis();
        return containsTime(now);
    }

    public boolean containsTime(long time) {
        // Both ends count: a window of 1000..2000 contains 1000 and 2000.
        return time >= startTime && time <= endTime;
    }
}
