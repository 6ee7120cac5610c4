/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry; flattened into
 * com.ads.sdk): a download task's test, which reports its result
 * through a ListCallback (DownloadBridge hands it across processes as an AidlDownloadTester).
 */
package com.ads.sdk;

public interface DownloadTester {
    boolean test(ListCallback callback);
}
