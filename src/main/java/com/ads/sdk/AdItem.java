package com.ads.sdk;

import java.util.List;

import org.json.JSONObject;

/**
 * One loaded ad as its users read it: its metadata (AdMeta) with the ad's own data and the
 * strategy it was loaded under (DelegatingAdInfo reads each from its three parts).
 */
public interface AdItem extends AdMeta {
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

    boolean isAllowed();

    JSONObject getReportJson();

    AdResponse getBaseInfo();

    AdMeta getExtraInfo();

    AdStrategy getStrategy();
}
