package com.ads.sdk;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

public interface AbnormalDao {

    /**
     * Runs a raw query that the caller builds. Its columns must map onto CacheItemEntity.
     */
    List<CacheItemEntity> query(SupportSQLiteQuery query);

    /** 根据主键删除记录 */
    void deleteByIds(String[] ids);

    /**
     * 插入记录
     *
     * @param alerts
     */
    void insert(CacheItemEntity... alerts);
}
