package com.valnerix.db;

import java.util.List;

public interface AutoCleanDao {
    /**
     * Rows whose timestamps collide replace earlier rows instead of failing.
     */
    void insert(AutoCleanRecord... records);

    /**
     * Strictly older: rows exactly at the timestamp are kept.
     */
    void deleteOlderThan(long timestamp);

    void deleteByType(int type);

    List<AutoCleanRecord> getAll();
}
