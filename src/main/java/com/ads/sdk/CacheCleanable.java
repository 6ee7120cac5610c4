package com.ads.sdk;

/**
 * Marker interface that combines Content and CacheReporter with no members of its own.
 */
public interface CacheCleanable extends Content, CacheReporter {
}
