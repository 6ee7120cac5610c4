package com.ads.sdk;

import java.util.List;

/**
 * Persistence contract for AvInfoEntity upload records.
 */
public interface UploadTaskStore {
    void insert(AvInfoEntity... entities);

    void deleteByPathLike(String pathPattern);

    List<AvInfoEntity> getAll();

}
