package com.ads.sdk;

/**
 * Decides whether an elapsed time j (ms) passes a threshold picked from i and i2.
 */
public interface TimeFilter {
    boolean matches(long j, int i, int i2);
}
