package org.lorvaria.ssplib;

/** What the SSP knows of an ad: its kind, and what the mediation records of a loaded reward ad. */
public class AdInfo {
    public String sourceParseTag;
    public String cacheKey;
    public String bidPrice;

    public String getSourceParseTag() {
        return sourceParseTag;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getBidPrice() {
        return bidPrice;
    }

    /** The SSP's ad types that play a video. */
    public enum AdType {
        INTERSTITIAL_VIDEO,
        NATIVE_VIDEO,
        REWARD_VIDEO
    }
}
