package com.ads.sdk;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * A download listener that is also told when its download was removed.
 */
public interface RemovableDownloadListener extends DownloadListener {
    void onRemoved(DownloadInfo info);
}
