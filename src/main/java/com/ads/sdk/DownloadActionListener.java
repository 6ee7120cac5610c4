package com.ads.sdk;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadActionListener extends ItemLifecycleListener {
    /**
     * Adds download-state changes to the list item lifecycle callbacks.
     */
    void onDownloadChanged(DownloadInfo info);
}
