/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry; flattened into
 * com.ads.sdk): a listener told two ints, as the downloader's process
 * listener is (across processes: AidlIntPairCallback).
 */
package com.ads.sdk;

public interface IntPairCallback {
    void onValues(int first, int second);
}
