package com.ads.sdk;

import java.util.List;

/**
 * Persistence contract for the scan verdicts that AvInfoRepository saves and reads back.
 */
public interface AvInfoStore {
    void insert(AvInfoRecord... records);

    List<AvInfoRecord> getAll();
}
