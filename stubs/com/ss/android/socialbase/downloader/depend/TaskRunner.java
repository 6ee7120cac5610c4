/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry): a step a download
 * task runs on its record, and whether it can run on it (across processes: AidlTaskRunner). Its
 * flattened name com.ads.sdk.TaskRunner is held there by the user log channel, so DownloadBridge
 * imports it from the package the downloader's own descriptors name.
 */
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface TaskRunner {
    void run(DownloadInfo info) throws BaseException;

    boolean canRun(DownloadInfo info);
}
