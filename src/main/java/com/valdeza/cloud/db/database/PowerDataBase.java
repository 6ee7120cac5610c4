package com.valdeza.cloud.db.database;

import androidx.room.RoomDatabase;

import com.ads.sdk.PowerListener;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Room database holding the power_cache table, reached through getPowerCacheDao.
 */
public abstract class PowerDataBase extends RoomDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract PowerListener getPowerCacheDao();
}
