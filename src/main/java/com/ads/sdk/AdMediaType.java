package com.ads.sdk;

/**
 * label is the name without the AD_ prefix.
 */
public enum AdMediaType {

    AD_TYPE_VIDEO("TYPE_VIDEO"),
    AD_TYPE_IMAGE("TYPE_IMAGE"),
    AD_TYPE_UNKNOWN("TYPE_UNKNOWN");

    public String label;

    AdMediaType(String label) {
        this.label = label;
    }

}
