package com.ads.sdk;

/**
 * A total byte size together with a file count.
 */
public class SizeRecord {
    public long totalSize;
    public int fileCount;
}
