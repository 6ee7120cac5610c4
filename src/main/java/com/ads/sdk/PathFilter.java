package com.ads.sdk;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface PathFilter {
    boolean accept(String path);
}
