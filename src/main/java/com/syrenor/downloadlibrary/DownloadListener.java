package com.syrenor.downloadlibrary;

import com.privozo.DownloadInfo;

/** Events of DownloadManager's downloads, delivered on the engine's callback thread. */
public interface DownloadListener {
    void onDownloadCreated(long id);

    void onDownloadStarted(long id);

    void onDownloadRemoved(long id);

    void onProgressChanged(DownloadInfo info);

    void onDownloadSuccess(DownloadInfo info);

    void onDownloadPaused(DownloadInfo info);

    void onDownloadResumed(DownloadInfo info);

    void onDownloadFailed(DownloadInfo info);

    void onDownloadWaiting(DownloadInfo info);
}
