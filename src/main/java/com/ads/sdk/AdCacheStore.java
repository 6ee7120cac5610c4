package com.ads.sdk;

/**
 * Persistence contract for the file keys that AdCacheWrapper saves and looks up by path.
 */
public interface AdCacheStore {
    void insert(FileKeyGenerator fileKey);

    FileKeyGenerator find(String path);
}
