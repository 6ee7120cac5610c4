package com.ads.sdk;

/**
 * Usage figures the feed's texts and filters read: how often the app was opened, when last, and
 * how many times an item may show.
 */
public class FeedRuleConfig {
    private final int openTimes;
    private final long lastTime;
    private final int maxDisplayTime;

    public FeedRuleConfig(int openTimes, long lastTime, int maxDisplayTime) {
        this.openTimes = openTimes;
        this.lastTime = lastTime;
        this.maxDisplayTime = maxDisplayTime;
    }

    public int getOpenTimes() {
        return openTimes;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getMaxDisplayTime() {
        return maxDisplayTime;
    }
}
