package com.ads.sdk;

import java.util.List;

/**
 * A named group of policies with its own retry, timeout, batch and state settings.
 */
public class AdGroup {
    public String groupName;//组名
    public List<AdPolicy> policies;//包含的策略列表
    public int retryLimit;//重试上限
    public int timeoutSeconds;//组超时时间
    public int batchSize;//批量大小
    public int sortMode;//排序模式
    /**
     * This class only stores the value and never increments it itself.
     */
    public int errorCount;//错误次数
    /**
     * Starts at 1. This class assigns no meaning to the other values.
     */
    public int state;//状态


    /**
     * batchSize is left at 0 and policies stays null until the setters run. Any caller iterating
     * policies must handle null.
     */
    public AdGroup() {
        this.retryLimit = 5;
        this.timeoutSeconds = 30;
        this.sortMode = 1;
        this.errorCount = 0;
        this.state = 1;
    }
    public String getGroupName() {
        return this.groupName;
    }
    public void setRetryLimit(int i) {
        this.retryLimit = i;
    }
    public void setGroupName(String str) {
        this.groupName = str;
    }
    public void setPolicies(List<AdPolicy> list) {
        this.policies = list;
    }
    public int getRetryLimit() {
        return this.retryLimit;
    }
    public void setTimeoutSeconds(int i) {
        this.timeoutSeconds = i;
    }
    public int getTimeoutSeconds() {
        return this.timeoutSeconds;
    }
    public void setBatchSize(int i) {
        this.batchSize = i;
    }
    public int getBatchSize() {
        return this.batchSize;
    }
    public void setSortMode(int i) {
        this.sortMode = i;
    }
    public int getSortMode() {
        return this.sortMode;
    }
    public void setErrorCount(int i) {
        this.errorCount = i;
    }
    public int getErrorCount() {
        return this.errorCount;
    }
    public void setState(int i) {
        this.state = i;
    }
    public int getState() {
        return this.state;
    }



    public List<AdPolicy> getPolicies() {
        return this.policies;
    }

}
