package com.ads.sdk;

/**
 * Single boolean query. Implementations decide what active means.
 */
public interface ForbiddenChecker {
   boolean isActive();
}
