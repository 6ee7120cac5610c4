package com.ads.sdk;

/**
 * Reports start and integer progress.
 */
public interface ProgressListener {
    default void onStart() {
    }

    void onProgress(int i);
}
