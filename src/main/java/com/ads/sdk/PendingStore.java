package com.ads.sdk;

/**
 * Persistence contract for the files waiting for a cloud scan.
 */
public interface PendingStore {
    void insert(PendingItem pendingItem);
}
