/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry; flattened into
 * com.ads.sdk): the local listener of a download task, told of each step of the download
 * (DownloadBridge hands it across the download process as a DownloadAidlListener).
 */
package com.ads.sdk;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadListener {
    void onPrepare(DownloadInfo info);

    void onStart(DownloadInfo info);

    void onProgress(DownloadInfo info);

    void onPause(DownloadInfo info);

    void onSuccessed(DownloadInfo info);

    void onFailed(DownloadInfo info, BaseException e);

    void onCanceled(DownloadInfo info);

    void onRetry(DownloadInfo info);

    void onRetryFailed(DownloadInfo info, BaseException e);

    void onPostFailed(DownloadInfo info, BaseException e);

    void onIntercept(DownloadInfo info);
}
