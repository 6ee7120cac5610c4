package com.ads.sdk;

/**
 * What every cleaner that a CleanerFactory builds is.
 */
public interface CleanTaskBase {
}
