package com.dranetix.av.lib.bean;

/**
 * Defaults of -1 and 0 mark values that have not been set yet.
 */
public class ScanConfig {
    public int sortOrder = -1;
    public long lastScanTime = 0L;
    public String pathPrefix = "";
    public String rootPath = "";
    public int retryCount = -1;
    public long cacheTime = 0L;
    public String cacheKey = "";
    public String tokenValue = "";
}
