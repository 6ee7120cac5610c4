package com.miletix.filesgo.db.compress;

import java.util.List;

/**
 * insert and delete are varargs, so one call can handle any number of records.
 */
public interface CompressInfoDao {
    List<CompressInfo> getAll();

    void insert(CompressInfo... info);

    void delete(CompressInfo... infoList);

    CompressInfo getByMd5(String md5);
}
