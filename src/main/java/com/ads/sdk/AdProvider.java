package com.ads.sdk;

/**
 * Source of a shared fallback ad for a caller's position. Returns null when nothing is available.
 */
public interface AdProvider {
    AdContainer getAd(String positionId);
}
