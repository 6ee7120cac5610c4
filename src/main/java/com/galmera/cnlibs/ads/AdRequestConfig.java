package com.galmera.cnlibs.ads;

/**
 * Settings for requesting a native ad. An empty app ID or key stops loading.
 */
public interface AdRequestConfig {
    String getAppId();

    String getAppKey();

    String getPlacementId();

    int getNativeStyle();

    int getImageWidth();

    int getImageHeight();

    boolean isCacheEnabled();

    AdEvent.AdEventBuilder getEventBuilder();
}
