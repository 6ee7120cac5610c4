package com.cynorix.clean.files.rubbish.cache.db;

import androidx.room.RoomDatabase;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Room base for the app_cache table; the generated subclass supplies schema, creation and
 * validation.
 */
public abstract class AppCacheDB extends RoomDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;
}
