package com.ads.sdk;

/**
 * Shared monitor: blocks that synchronize on lock run one at a time across the process.
 */
public class ScanLock {
    public static Object lock = new Object();
}
