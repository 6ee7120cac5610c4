package com.galmera.locker.sdk;

/**
 * 上报事件的回调
 */
public interface ReportCallback {

    /**
     * 上报事件
     */
    void report(String eventCategory, String eventAction, String eventLabel);
}
