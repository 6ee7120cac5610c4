package com.ads.sdk;

import java.util.List;

/**
 * Persistence contract for AvInfoEntity upload records.
 */
public interface UploadTaskStore {
    void insert(AvInfoEntity... avapkInfoArr);

    void deleteByPathLike(String str);

    List<AvInfoEntity> getAll();

}
