package com.ads.sdk;

import java.util.List;

/**
 * Persistence contract for the scan uploads waiting for a retry (the `upload` table).
 */
public interface AvRecordStore {
    void insert(ScanTaskInfo... tasks);

    void deleteByPathLike(String pathPattern);

    List<ScanTaskInfo> getAll();
}
