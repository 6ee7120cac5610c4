package com.ads.sdk;

/**
 * Base host for a request. Empty means the default task domain.
 */
public interface DomainSpec {
    String getDomain();
}
