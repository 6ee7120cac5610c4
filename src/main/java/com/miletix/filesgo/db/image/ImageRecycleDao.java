package com.miletix.filesgo.db.image;

import java.util.List;

/**
 * Data access for the image_recycle table.
 */
public interface ImageRecycleDao {
    void delete(ImageRecycle... imageRecycleArr);

    void deleteByUuid(String uuid);

    void insert(ImageRecycle... imageRecycleArr);

    List<ImageRecycle> queryByTabKey(String tabKey);

    List<ImageRecycle> queryBySourceAndTime(int sourceType, long createTime);
}
