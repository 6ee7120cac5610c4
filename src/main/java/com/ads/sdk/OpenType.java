package com.ads.sdk;

/**
 * label mirrors the constant name.
 */
public enum OpenType {
    TYPE_DOWNLOAD("TYPE_DOWNLOAD"),
    TYPE_DIAL("TYPE_DIAL"),
    TYPE_BROWSER("TYPE_BROWSER"),
    TYPE_OTHER("TYPE_OTHER");

    public String label;

    OpenType(String label) {
        this.label = label;
    }
}
