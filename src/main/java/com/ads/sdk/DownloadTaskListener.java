package com.ads.sdk;

public interface DownloadTaskListener {
    /**
     * Paired notifications for one DownloadTask: when it starts and when it finishes.
     */
    void onTaskStarted(DownloadTask adTaskKey);
    void onTaskFinished(DownloadTask adTaskKey);
}
