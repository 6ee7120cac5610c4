package com.ads.sdk;

/**
 * Which ad source a request went to, handed to the ad callbacks.
 */
public class AdSourceInfo {
    public String adId;
    public String adName;
    public String adPid;
    public String adExtraAlias;
    public String adExtraInfo;
    public String source;
    public String sourceId;
    public String from;

    public String getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdPid() {
        return adPid;
    }

    public String getAdExtraAlias() {
        return adExtraAlias;
    }

    public String getAdExtraInfo() {
        return adExtraInfo;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getFrom() {
        return from;
    }
}
