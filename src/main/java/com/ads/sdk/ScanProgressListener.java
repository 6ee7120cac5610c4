package com.ads.sdk;

/**
 * Per-item progress callback. The cache collectors pass the package name as both strings, with its
 * size and 1.
 */
public interface ScanProgressListener {
    void onProgress(String path, long size, int type, String packageName, int progressCode);
}
