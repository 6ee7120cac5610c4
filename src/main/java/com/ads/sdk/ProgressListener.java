package com.ads.sdk;

/**
 * Reports start and integer progress.
 */
public interface ProgressListener {
    void onStart();

    void onProgress(int i);
}
