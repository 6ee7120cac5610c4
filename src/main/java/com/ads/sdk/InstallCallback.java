package com.ads.sdk;

/**
 * Told when an install step has finished its work.
 */
public interface InstallCallback {
    void onComplete();
}
