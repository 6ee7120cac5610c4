package com.ads.sdk;

/**
 * Deprecated alias of CleanerFactory that adds no methods.
 */
@Deprecated
public interface LegacyCleanerFactory extends CleanerFactory {
}
