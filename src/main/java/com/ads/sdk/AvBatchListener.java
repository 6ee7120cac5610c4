package com.ads.sdk;

import com.dranetix.av.lib.bean.AvInfo;

import java.util.List;

/**
 * Batch scan callbacks; onResult gets two separate lists.
 */
public interface AvBatchListener {
    void onStart();

    void onProgress(int i);

    void onItemFound(AvInfo avInfo);

    void onError(String str, String str2);

    void onSuccess(List<AvInfo> list);

    void onFailure(List<AvInfo> list, Throwable th);

    void onResult(List<AvInfo> list, List<AvInfo> list2);

    void onFinish();
}
