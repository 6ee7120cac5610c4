package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * A named level range with counters and the feed groups it holds. Nothing here makes minLevel <=
 * maxLevel or count <= limit.
 */
public class CountLimitConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int sortOrder,count,minLevel,maxLevel,limit;
    public String name;
    public List<FeedGroup> items;

    public int getMinLevel() {
        return minLevel;
    }

    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List<FeedGroup> items) {
        this.items = items;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public List<FeedGroup> getItems() {
        return items;
    }

    /** Minutes that must pass after the feed was shown before it is shown again. */
    public int cooldownMinutes;
    /** Upper bound of the messages of all kinds that the feed may count in one day. */
    public int maxCountTotal;
    /** Percent chance (0-100) that the feed is shown when the other limits allow it. */
    public int probability;

    /** The upper bound of count: how many times the feed may be shown. */
    public int getMaxCount() {
        return limit;
    }

    public int getCooldownMinutes() {
        return cooldownMinutes;
    }

    public int getMaxCountTotal() {
        return maxCountTotal;
    }

    public int getProbability() {
        return probability;
    }
}
