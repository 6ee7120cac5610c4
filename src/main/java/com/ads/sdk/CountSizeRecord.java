package com.ads.sdk;

/**
 * An item count together with its total byte count.
 */
public class CountSizeRecord {
    public int itemCount;
    public long byteCount;
}
