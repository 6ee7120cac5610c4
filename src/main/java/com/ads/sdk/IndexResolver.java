package com.ads.sdk;

/**
 * Supplies a count and a size, and maps one index to another.
 */
public interface IndexResolver {
    int getCount();
    int resolveIndex(int i);
    int getSize();
}
