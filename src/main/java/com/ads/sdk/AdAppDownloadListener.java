package com.ads.sdk;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface AdAppDownloadListener {

    /**
     * Download lifecycle callbacks built on socialbase DownloadInfo. A failure passes both the
     * exception and a separate error code string.
     */
    void onAdLoaded(AdResponse adResponse, AdStrategy config, AdMeta adRequest);

    void onDownloadStart(DownloadInfo downloadFileInfo);

    void onDownloadFailed(DownloadInfo downloadFileInfo, BaseException baseException, String errorCode);

    void onDownloadFinished(DownloadInfo downloadFileInfo, String ctStr);

    void onInstallStart(DownloadInfo downloadFileInfo, String ctStr);
}
