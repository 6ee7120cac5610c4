/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry; flattened into
 * com.ads.sdk): a download task's checks of its record: whether it is
 * accepted, intercepted, verified (across processes: DownloadAidlChecker).
 */
package com.ads.sdk;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadChecker {
    boolean accept(DownloadInfo info);

    boolean intercept(DownloadInfo info);

    boolean verify(DownloadInfo info);
}
