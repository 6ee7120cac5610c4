package com.ads.sdk;

/**
 * Deprecated alias of CleanerFactoryV2 that adds no methods.
 */
@Deprecated
public interface LegacyCleanerFactoryV2 extends CleanerFactoryV2 {
}
