package com.ads.sdk;

/**
 * A start index and an end index, with no ordering enforced.
 */
public class RangeHolder {
    public int startIndex;
    public int endIndex;
}
