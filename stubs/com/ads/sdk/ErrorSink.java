/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry; flattened into
 * com.ads.sdk): a download task's receiver of download errors with a code
 * (DownloadBridge hands it across processes as an AidlErrorSink).
 */
package com.ads.sdk;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface ErrorSink {
    void onError(DownloadInfo info, BaseException exception, int code);
}
