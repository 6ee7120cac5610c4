package com.ads.sdk;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Listener interface for download events.
 */
public interface DownloadEventListener {
    /**
     * Success carries no data; failures arrive through onError with the exception.
     */
    void onSuccess();

    /**
     * @param e The exception describing the error.
     */
    void onError(BaseException e);

    // A download's status changes, as DownloadEventDispatcher tells them.
    void onPrepare(DownloadInfo info);

    void onStart(DownloadInfo info);

    void onPaused(DownloadInfo info);

    void onResume(DownloadInfo info);

    void onCanceled(DownloadInfo info);

    void onFinished(DownloadInfo info);

    void onCompleted(DownloadInfo info);

    void onSuspended(DownloadInfo info);

    void onFailed(DownloadInfo info, BaseException e);

    void onError(DownloadInfo info, BaseException e);

    void onRetry(DownloadInfo info, BaseException e);
}
