package com.valnerix.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AutoCleanDatabase_Impl extends AutoCleanDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private volatile AutoCleanDao dao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false,
                44787, new Class[]{DatabaseConfiguration.class}, SupportSQLiteOpenHelper.class);
        if (result.isSupported) {
            return (SupportSQLiteOpenHelper) result.result;
        }
        // Schema version 1. Both hashes passed at the end must match the identity hash written
        // into room_master_table, or Room rejects the open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false,
                        44770, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
            // time_stamp is the primary key, so two records with the same timestamp collide. The
            // insert uses REPLACE, so the later one wins.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `auto_clean` (`time_stamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `size` INTEGER NOT NULL, `package_name` TEXT, PRIMARY KEY(`time_stamp`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored identity hash must equal the first hash given to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, " + "\"7fa19d4ece1144ced6425254e10d3cfa\"" + ")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false,
                        44771, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                _db.execSQL("DROP TABLE IF EXISTS `auto_clean`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false,
                        44772, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Registered RoomDatabase callbacks get onCreate only after the tables exist.
                if (AutoCleanDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AutoCleanDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AutoCleanDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false,
                        44773, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The database is recorded before the callbacks run, so they see an opened
                // database.
                AutoCleanDatabase_Impl.this.mDatabase = _db;
                AutoCleanDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AutoCleanDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AutoCleanDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AutoCleanDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false,
                        44774, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Old FTS sync triggers are dropped before migrating. This table has none, so it
                // is a no-op here.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false,
                        44775, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Expected schema for validation. The last argument is the primary-key position (1
                // for time_stamp, 0 for none), and the boolean is NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsAutoClean = new HashMap<String, TableInfo.Column>(4);
                _columnsAutoClean.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 1));
                _columnsAutoClean.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsAutoClean.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
                _columnsAutoClean.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAutoClean = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAutoClean = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAutoClean = new TableInfo("auto_clean", _columnsAutoClean, _foreignKeysAutoClean, _indicesAutoClean);
                final TableInfo _existingAutoClean = TableInfo.read(_db, "auto_clean");
                // A mismatch between the declared and the actual table fails the open with an
                // exception instead of reading wrong columns.
                if (!_infoAutoClean.equals(_existingAutoClean)) {
                    throw new IllegalStateException("Migration didn't properly handle auto_clean(com.valnerix.db.AutoClean).\n"
                            + " Expected:\n" + _infoAutoClean + "\n"
                            + " Found:\n" + _existingAutoClean);
                }
            }
        }, "7fa19d4ece1144ced6425254e10d3cfa", "1248a5728fd6881b7bc5f5efd9355e2e");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44788,
                new Class[0], InvalidationTracker.class);
        if (result.isSupported) {
            return (InvalidationTracker) result.result;
        }
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only auto_clean is tracked for invalidation, with no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "auto_clean");
    }

    @Override
    public void clearAllTables() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44789,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Throws if called on the main thread, because the delete and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `auto_clean`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The WAL checkpoint and VACUUM run after the transaction ends, because VACUUM cannot
            // run inside a transaction. The inTransaction check skips it when an outer transaction
            // is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AutoCleanDao getAutoCleanDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44790,
                new Class[0], AutoCleanDao.class);
        if (result.isSupported) {
            return (AutoCleanDao) result.result;
        }
        // Lazy DAO, double-checked on the volatile field, so every caller shares one instance.
        if (dao != null) {
            return dao;
        } else {
            synchronized (this) {
                if (dao == null) {
                    dao = new AutoCleanDao_Impl(this);
                }
                return dao;
            }
        }
    }
}
