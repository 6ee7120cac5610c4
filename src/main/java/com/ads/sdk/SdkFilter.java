package com.ads.sdk;

/**
 * Plain data holder with public fields and no validation.
 */
public class SdkFilter {
    public int weight;
    public String text;

    public SdkFilter() {
    }
}
