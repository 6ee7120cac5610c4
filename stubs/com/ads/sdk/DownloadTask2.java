// Stand-in for the ad downloader's download task (ByteDance's downloadlib, flattened into the app's
// package; not served): the calls DownloadTaskManager makes to set a task up, start, release, pool
// and destroy it.
package com.ads.sdk;

import android.content.Context;

public interface DownloadTask2 {
    DownloadTask2 withContext(Context context);

    DownloadTask2 withStatusListener(int key, ItemLifecycleListener listener);

    DownloadTask2 withData(AdResponse data);

    DownloadTask2 withDownloadTimeout(long timeout);

    DownloadTask2 withController(AdMeta controller);

    DownloadTask2 withEventConfig(AdStrategy config);

    DownloadTask2 withActionListener(AdReadyListener listener);

    DownloadTask2 withTimeoutListener(StateListener listener);

    DownloadTask2 withAbsoluteTimeout(int timeout);

    void start();

    /** Drops the status listener under key; true when the task has none left and may be pooled. */
    boolean release(int key);

    void setFlag(boolean flag);

    boolean isBusy();

    long getLastActiveTime();

    void destroy();
}
