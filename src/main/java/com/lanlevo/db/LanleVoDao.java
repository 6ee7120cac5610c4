package com.lanlevo.db;

import java.util.List;

/**
 * Access to image_private; implemented by LanleVoDaoImpl.
 */
public interface LanleVoDao {
    void insert(LanleVoRecord... bean);

    void deleteByUuid(String uuid);

    List<LanleVoRecord> getRecordsSince(long time);
}
