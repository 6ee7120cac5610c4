package com.ads.sdk;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * One step run on a finished download before it is installed; it calls the callback when done.
 */
public interface InstallHandler {
    void handle(DownloadInfo downloadInfo, InstallCallback callback);
}
