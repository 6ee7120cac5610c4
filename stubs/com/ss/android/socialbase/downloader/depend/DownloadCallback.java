/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry): a download task's
 * callback, told of each status change with the file's md5 and bucket, asked whether to go on
 * from the previous progress, and giving its tag (across processes: DownloadAidlCallback). Its
 * flattened name com.ads.sdk.DownloadCallback is held there by the patch downloader's callback,
 * so DownloadBridge imports it from the package the downloader's own descriptors name.
 */
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadCallback {
    void onStatus(int status, DownloadInfo info, String md5, String bucketType);

    boolean check(boolean continuePreviousProgress);

    String getTag();
}
