package com.ads.sdk;

/**
 * Persistence contract for the power-usage cache table (PowerCacheDao_Impl): stores entries.
 */
public interface PowerListener {
    void onResult(PowerCacheEntity... entities);
}
