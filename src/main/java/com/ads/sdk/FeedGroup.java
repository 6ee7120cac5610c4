package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Configuration of one feed group with its display counters. The fields are public and also
 * reachable through accessors, so both paths read and write the same value. Nothing here checks
 * ranges or holds showCount to dayLimit.
 */
public class FeedGroup {

    public static ChangeQuickRedirect changeQuickRedirect;
    public StickyDataType strategy;

    //已展示
    public int showCount;

    //点击次数
    public int clickCount;
    //每日展示上限
    public int dayLimit;
    //权重
    public int weight;
    //排序
    public int priority;
    public int probability;

    public List<FeedItemData> entities;

    public int index;
    public boolean enabled;

    public FeedTarget openAction,deleteAction;
    /** Minutes that must pass after the group was shown before it is shown again. */
    public int cooldownMinutes;
    /** Upper bound of the messages of all kinds that the group may count in one day. */
    public int maxCountTotal;

    public StickyDataType getStrategy() {
        return strategy;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setOpenAction(FeedTarget openAction) {
        this.openAction = openAction;
    }

    public void setStrategy(StickyDataType strategy) {
        this.strategy = strategy;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show here.
     */
    public void setEntities(List<FeedItemData> entities) {
        this.entities = entities;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setDeleteAction(FeedTarget deleteAction) {
        this.deleteAction = deleteAction;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setDayLimit(int dayLimit) {
        this.dayLimit = dayLimit;
    }

    public int getDayLimit() {
        return dayLimit;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setProbability(int probability) {
        this.probability = probability;
    }

    public List<FeedItemData> getEntities() {
        return entities;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public FeedTarget getOpenAction() {
        return openAction;
    }

    public FeedTarget getDeleteAction() {
        return deleteAction;
    }

    public int getProbability() {
        return probability;
    }

    public int getIndex() {
        return index;
    }

    /** The group's data type: function, campaign or news. */
    public StickyDataType getDataType() {
        return strategy;
    }

    public FeedTarget getFirstTarget() {
        return openAction;
    }

    public FeedTarget getSecondTarget() {
        return deleteAction;
    }

    /** The group's place among the configured groups, reported with each shown card. */
    public int getKind() {
        return index;
    }

    public int getCooldownMinutes() {
        return cooldownMinutes;
    }

    public int getMaxCountTotal() {
        return maxCountTotal;
    }

    /** How many of the group's items one selection (AdSelector) may take. */
    public int limit;

    public int getLimit() {
        return limit;
    }
}
