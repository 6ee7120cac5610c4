package com.ads.sdk;

/**
 * Root type shared by groups and entries that report a count.
 */
public interface DetailItem {
    int count();
}
