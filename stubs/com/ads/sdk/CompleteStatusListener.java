// Stand-in for the ad downloader's listener of a download's idle status (ByteDance's downloadlib,
// flattened into the app's package; not served): DownloadEventDispatcher tells it status 11.
package com.ads.sdk;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface CompleteStatusListener {
    void onIdle(DownloadInfo info);
}
