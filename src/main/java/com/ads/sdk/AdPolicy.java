package com.ads.sdk;

import java.util.List;

/**
 * Display rules for a set of placements. Priority, weight, intervalMinutes, maxDisplayCount and
 * maxClickCount are not set in the constructor, so they start at 0 until a setter runs.
 */
public class AdPolicy {
    public String name;
    public int priority;//业务优先级
    public int weight;//权重
    public int loadMode;

    public int sortOrder;//排序

    /**
     * The setter keeps the list reference it is given, so later changes to that list show through
     * here.
     */
    public List<AdPlacement> placements;//所属位置
    public boolean enabled;//是否启用
    /**
     * With type 2, a closed placement becomes usable again after timeoutHours. With any other type
     * it stays closed while its stored flag is false.
     */
    public int displayType;//展示
    public boolean preload;//预加载
    public int cacheLevel;//缓存级别
    public boolean skipWhenOffline;//离线跳过
    public int retryCount;//重试次数
    public int intervalMinutes;//间隔

    public int maxDisplayCount;
    public int maxClickCount;

    public boolean forceRefresh;//强制刷新
    public boolean showOnLaunch;//启动
    public boolean clickable;//可否点击

    public boolean autoClose;//自动关闭

    /**
     * AdExposureRecord.isAvailableFor reads this to decide when a closed type-2 placement reopens.
     */
    public int timeoutHours;//展现时效



    /**
     * Only enabled and showOnLaunch start true. Display type 1 means a closed placement does not
     * reopen by timeout.
     */
    public AdPolicy() {
        this.enabled = true;
        this.preload = false;
        this.skipWhenOffline = false;
        this.forceRefresh = false;
        this.showOnLaunch = true;
        this.clickable = false;
        this.autoClose = false;
        this.sortOrder = 0;
        this.displayType = 1;
        this.timeoutHours = 12;
        this.cacheLevel = 1;
        this.retryCount = 0;
        this.loadMode = 1;
    }
    public void setSortOrder(int i) {
        this.sortOrder = i;
    }
    public void setName(String str) {
        this.name = str;
    }
    public void setPlacements(List<AdPlacement> list) {
        this.placements = list;
    }
    public void setEnabled(boolean boo) {
        this.enabled = boo;
    }
    public boolean isEnabled() {
        return this.enabled;
    }
    public void setDisplayType(int i) {
        this.displayType = i;
    }
    public void setPreload(boolean boo) {
        this.preload = boo;
    }
    public boolean isPreload() {
        return this.preload;
    }
    public void setTimeoutHours(int i) {
        this.timeoutHours = i;
    }
    public void setSkipWhenOffline(boolean boo) {
        this.skipWhenOffline = boo;
    }
    public boolean isSkipWhenOffline() {
        return this.skipWhenOffline;
    }
    public void setMaxDisplayCount(int i) {
        this.maxDisplayCount = i;
    }
    public void setForceRefresh(boolean boo) {
        this.forceRefresh = boo;
    }
    public boolean isForceRefresh() {
        return this.forceRefresh;
    }
    public int getSortOrder() {
        return this.sortOrder;
    }
    public void setMaxClickCount(int i) {
        this.maxClickCount = i;
    }
    public void setShowOnLaunch(boolean boo) {
        this.showOnLaunch = boo;
    }
    public int getDisplayType() {
        return this.displayType;
    }
    public void setIntervalMinutes(int i) {
        this.intervalMinutes = i;
    }
    public void setClickable(boolean boo) {
        this.clickable = boo;
    }
    public int getTimeoutHours() {
        return this.timeoutHours;
    }
    public void setPriority(int i) {
        this.priority = i;
    }
    public void setAutoClose(boolean boo) {
        this.autoClose = boo;
    }
    public String getName() {
        return this.name;
    }
    public void setWeight(int i) {
        this.weight = i;
    }
    public int getMaxDisplayCount() {
        return this.maxDisplayCount;
    }
    public void setCacheLevel(int i) {
        this.cacheLevel = i;
    }
    public int getMaxClickCount() {
        return this.maxClickCount;
    }
    public void setRetryCount(int i) {
        this.retryCount = i;
    }
    public int getIntervalMinutes() {
        return this.intervalMinutes;
    }
    public void setLoadMode(int i) {
        this.loadMode = i;
    }
    public int getPriority() {
        return this.priority;
    }
    public int getWeight() {
        return this.weight;
    }
    public List<AdPlacement> getPlacements() {
        return this.placements;
    }
    public int getCacheLevel() {
        return this.cacheLevel;
    }
    public int getRetryCount() {
        return this.retryCount;
    }
    public int getLoadMode() {
        return this.loadMode;
    }

}
