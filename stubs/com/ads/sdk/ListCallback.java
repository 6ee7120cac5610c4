/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry; flattened into
 * com.ads.sdk): the callback a DownloadTester reports a list of strings to,
 * and asks whether it still listens (across processes: AidlListCallback).
 */
package com.ads.sdk;

import java.util.List;

public interface ListCallback {
    void onResult(List<String> list);

    boolean isActive();
}
