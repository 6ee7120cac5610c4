package com.ads.sdk;

/**
 * Run once the disk space that a download needs has been freed.
 */
public interface ProgressAction {
    void run();
}
