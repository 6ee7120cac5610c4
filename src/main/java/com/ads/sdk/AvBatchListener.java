package com.ads.sdk;

import com.dranetix.av.lib.bean.AvInfo;

import java.util.List;

/**
 * The callbacks of one batch scan (AvScanner, AvScanManager), in the order the scanners send them:
 * progress ticks (with onNearlyDone once past 90), each item being scanned and each risky item
 * found, then one of onFinish (results and a second list: the items that failed to scan, or those
 * found), onCancel or onError. A listener overrides the ones it needs.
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

    default void onScanning(String path, String packageName) {
    }

    default void onError(List<AvInfo> results, Throwable error) {
    }

    default void onCancel(List<AvInfo> results) {
    }

    default void onFinish(List<AvInfo> results, List<AvInfo> failed) {
    }
}
