package com.valdeza.cloud.db.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ads.sdk.PowerCacheDao_Impl;
import com.ads.sdk.PowerListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of PowerDataBase for schema version 1 with a single power_cache table.
 */
public final class PowerDataBase_Impl extends PowerDataBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    private volatile PowerListener _powerCacheDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 39335, new Class[]{DatabaseConfiguration.class}, SupportSQLiteOpenHelper.class);
        if (result.isSupported) {
            return (SupportSQLiteOpenHelper) result.result;
        }
        // The first hash is the identity hash and must match the value written into
        // room_master_table below, or Room treats the stored schema as a different one.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 39316, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // pkg is the primary key, so there is at most one row per package; both integer
                // columns are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `power_cache` (`pkg` TEXT NOT NULL, `type` INTEGER NOT NULL, `last_update_time` INTEGER NOT NULL, PRIMARY KEY(`pkg`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0ec25d0e009f37e156565422594f7bbf\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 39317, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                _db.execSQL("DROP TABLE IF EXISTS `power_cache`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 39318, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 39319, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The database and invalidation tracker are set up before user callbacks run, so
                // those callbacks see an open, tracked database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 39320, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clears FTS sync triggers before migrating; this schema declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 39321, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // After a migration the real power_cache layout must equal this one: pkg TEXT NOT
                // NULL at primary-key position 1, the other two INTEGER NOT NULL outside the key,
                // no foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columnsPowerCache = new HashMap<String, TableInfo.Column>(3);
                _columnsPowerCache.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 1));
                _columnsPowerCache.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsPowerCache.put("last_update_time", new TableInfo.Column("last_update_time", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPowerCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPowerCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPowerCache = new TableInfo("power_cache", _columnsPowerCache, _foreignKeysPowerCache, _indicesPowerCache);
                final TableInfo _existingPowerCache = TableInfo.read(_db, "power_cache");
                // A mismatch throws, so the database fails on open rather than running against a
                // different layout.
                if (!_infoPowerCache.equals(_existingPowerCache)) {
                    throw new IllegalStateException("Migration didn't properly handle power_cache(com.valdeza.cloud.db.entity.PowerCacheItem).\n"
                            + " Expected:\n" + _infoPowerCache + "\n"
                            + " Found:\n" + _existingPowerCache);
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "0ec25d0e009f37e156565422594f7bbf", "5b776e6492ed08a7fe48beb586029393");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39336, new Class[0], InvalidationTracker.class);
        if (result.isSupported) {
            return (InvalidationTracker) result.result;
        }
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only power_cache is tracked for invalidation; there are no FTS shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "power_cache");
    }

    @Override
    public void clearAllTables() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39337, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Deleting and vacuuming block, so this must not run on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `power_cache`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if the delete throws, rolling back when
            // setTransactionSuccessful was not reached.
            super.endTransaction();
            // The checkpoint flushes the write-ahead log so VACUUM can reclaim the freed pages.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while one is still open
            // on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PowerListener getPowerCacheDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39338, new Class[0], PowerListener.class);
        if (result.isSupported) {
            return (PowerListener) result.result;
        }
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check keeps two threads from each building a DAO.
        if (_powerCacheDao != null) {
            return _powerCacheDao;
        } else {
            synchronized (this) {
                if (_powerCacheDao == null) {
                    _powerCacheDao = new PowerCacheDao_Impl(this);
                }
                return _powerCacheDao;
            }
        }
    }
}
