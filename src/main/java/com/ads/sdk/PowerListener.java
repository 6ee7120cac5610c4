package com.ads.sdk;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

/**
 * Room access to the power-usage cache table (PowerCacheDao_Impl): stores cached entries.
 */
@Dao
public interface PowerListener {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void onResult(PowerCacheEntity... entities);
}
