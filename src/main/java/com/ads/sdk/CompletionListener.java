package com.ads.sdk;

/**
 * Signals that an operation has finished.
 */
public interface CompletionListener {
    void onComplete();
}
