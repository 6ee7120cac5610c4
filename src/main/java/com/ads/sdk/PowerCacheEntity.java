package com.ads.sdk;

/**
 * Plain row holder for power_cache; pkg may be null when bound.
 */
public class PowerCacheEntity {
    public String pkg;

    public int type;

    public long lastUpdateTime;
}
