package com.ads.sdk;

/** Lock-screen feed: minutes between background refreshes of the feed data (15 by default). */
public class FeedRefreshSettings {
    public static int getRefreshIntervalMinutes() {
        return PropertyUtils.getInt("locker_control.prop", "feed.refresh.m", 15);
    }
}
