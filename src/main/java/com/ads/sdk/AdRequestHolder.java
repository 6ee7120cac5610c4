package com.ads.sdk;

/**
 * Plain holder. Both fields are public and may be null.
 */
public class AdRequestHolder {
    public AdSource strategy;
    public String positionKey;
}
