package com.ads.sdk;

import com.dranetix.av.lib.bean.AvInfo;

import java.util.List;

/**
 * Callbacks covering a sync run from start through finish.
 */
public interface AvSyncListener {
    void onStart();

    void onProgress(int i);

    void onItemFound(AvInfo avInfo);

    void onError(String str, String str2);

    void onSuccess(List<AvInfo> list);

    void onFailure(List<AvInfo> list, Throwable th);

    void onFinish();

    void onUpdate(List<AvInfo> list);
}
