/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry): the dispatcher of a
 * download between the app's process and the download service. This build runs no separate
 * download process: a download's status is that of its record in the default downloader, and no
 * download service runs in the foreground, so the foreground mode changes nothing.
 */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.impls.DownloaderFactory;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DownloadProcessDispatcher {
    private static final DownloadProcessDispatcher INSTANCE = new DownloadProcessDispatcher();

    public static DownloadProcessDispatcher getInstance() {
        return INSTANCE;
    }

    public void setForegroundMode(int downloadId, boolean isForeground) {
    }

    public int getStatus(int downloadId) {
        DownloadInfo info = DownloaderFactory.getDownloader(false).getDownloadInfoById(downloadId);
        return info == null ? 0 : info.getStatus();
    }
}
