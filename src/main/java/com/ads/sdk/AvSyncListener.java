package com.ads.sdk;

import com.dranetix.av.lib.bean.AvInfo;

import java.util.List;

/**
 * Callbacks covering a sync run from start through finish.
 */
public interface AvSyncListener {
    void onStart();

    void onProgress(int progress);

    void onItemFound(AvInfo avInfo);

    void onError(String path, String packageName);

    void onSuccess(List<AvInfo> results);

    void onFailure(List<AvInfo> results, Throwable error);

    void onFinish();

    void onUpdate(List<AvInfo> results);
}
