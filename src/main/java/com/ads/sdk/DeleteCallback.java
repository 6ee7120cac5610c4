package com.ads.sdk;

/**
 * Receives the result of a delete, a long and an int in that order.
 */
public interface DeleteCallback {
    void onDeleted(long j, int i);
}
