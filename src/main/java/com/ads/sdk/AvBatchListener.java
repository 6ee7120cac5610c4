package com.ads.sdk;

import com.dranetix.av.lib.bean.AvInfo;

import java.util.List;

/**
 * The callbacks of one AvScanner batch scan, in the order the scanner sends them: progress ticks
 * (with onNearlyDone once past 90), each risky item found, then one of onFinish (results and the
 * items that failed to scan), onCancel or onError. A listener overrides the ones it needs.
 */
public interface AvBatchListener {
    default void onStart() {
    }

    default void onProgress(int progress) {
    }

    default void onNearlyDone() {
    }

    default void onFound(AvInfo avInfo) {
    }

    default void onError(List<AvInfo> results, Throwable error) {
    }

    default void onCancel(List<AvInfo> results) {
    }

    default void onFinish(List<AvInfo> results, List<AvInfo> failed) {
    }
}
