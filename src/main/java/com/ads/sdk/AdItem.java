package com.ads.sdk;

import java.util.List;

import org.json.JSONObject;

/**
 * One loaded ad as its users read it: the ad's own data, its metadata and the strategy it was
 * loaded under (DelegatingAdInfo reads each from its three parts).
 */
public interface AdItem {
    String getAdId();

    long getExpireTime();

    boolean isApp();

    String getAppName();

    String getIconUrl();

    String getDeeplinkUrl();

    JSONObject getExtraJson();

    int getAdType();

    int getDefaultMode();

    long getPrice();

    List<String> getTrackUrls();

    String getTitle();

    String getDesc();

    JSONObject getConfigJson();

    boolean isEnabled();

    Object getRawData();

    JSONObject getParamJson();

    boolean isAllowed();

    JSONObject getReportJson();

    AdResponse getBaseInfo();

    AdMeta getExtraInfo();

    AdStrategy getStrategy();

    int getPlatform();
}
