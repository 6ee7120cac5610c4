package org.lorvaria.ssplib;

/** What the SSP knows of an ad's kind. */
public class AdInfo {
    /** The SSP's ad types that play a video. */
    public enum AdType {
        INTERSTITIAL_VIDEO,
        NATIVE_VIDEO,
        REWARD_VIDEO
    }
}
