package com.ads.sdk;

/**
 * Plain data holder with public fields and no validation.
 */
public class SdkFilter {
    public int filterType;
    public String api;

    public SdkFilter() {
    }
}
