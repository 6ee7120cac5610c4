// Stand-in for the ad downloader's download task (ByteDance's downloadlib, flattened into the app's
// package; not served, and the ad download engine is not rebuilt): it keeps what it is given, its
// status listeners by key and the time it was last used; start() downloads nothing. A task with no
// status listener left may be pooled, and counts as busy while it has one.
package com.ads.sdk;

import android.content.Context;
import android.util.SparseArray;

public class DefaultDownloadTask implements DownloadTask2 {
    private final SparseArray<ItemLifecycleListener> statusListeners = new SparseArray<>();
    private Context context;
    private AdResponse data;
    private AdMeta controller;
    private AdStrategy eventConfig;
    private AdReadyListener actionListener;
    private StateListener timeoutListener;
    private long downloadTimeout;
    private int absoluteTimeout;
    private boolean flag;
    private long lastActiveTime = System.currentTimeMillis();

    public DownloadTask2 withContext(Context context) {
        this.context = context;
        return this;
    }

    public DownloadTask2 withStatusListener(int key, ItemLifecycleListener listener) {
        if (listener != null) {
            statusListeners.put(key, listener);
        }
        return this;
    }

    public DownloadTask2 withData(AdResponse data) {
        this.data = data;
        return this;
    }

    public DownloadTask2 withDownloadTimeout(long timeout) {
        this.downloadTimeout = timeout;
        return this;
    }

    public DownloadTask2 withController(AdMeta controller) {
        this.controller = controller;
        return this;
    }

    public DownloadTask2 withEventConfig(AdStrategy config) {
        this.eventConfig = config;
        return this;
    }

    public DownloadTask2 withActionListener(AdReadyListener listener) {
        this.actionListener = listener;
        return this;
    }

    public DownloadTask2 withTimeoutListener(StateListener listener) {
        this.timeoutListener = listener;
        return this;
    }

    public DownloadTask2 withAbsoluteTimeout(int timeout) {
        this.absoluteTimeout = timeout;
        return this;
    }

    public void start() {
        lastActiveTime = System.currentTimeMillis();
    }

    public boolean release(int key) {
        statusListeners.remove(key);
        lastActiveTime = System.currentTimeMillis();
        return statusListeners.size() == 0;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isBusy() {
        return statusListeners.size() > 0;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public void destroy() {
        statusListeners.clear();
        context = null;
        data = null;
        controller = null;
        eventConfig = null;
        actionListener = null;
        timeoutListener = null;
    }
}
