package com.miletix.filesgo.db.compress;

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

/**
 * The schema here must match CompressInfo exactly, or validateMigration throws when the database
 * is opened.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CompressDatabase_Impl extends CompressDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;

    private volatile CompressInfoDao compressInfoDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 44419, new Class[]{DatabaseConfiguration.class}, SupportSQLiteOpenHelper.class);
        if (proxyResult.isSupported) {
            return (SupportSQLiteOpenHelper) proxyResult.result;
        }
        // Version 1 must match the database version. The first hash must equal the one written
        // into room_master_table below, because Room compares them at open to detect schema
        // changes.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {


            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 44404, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // compress_date is the primary key, so two records with the same timestamp cannot
                // coexist. The text columns accept null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `compress_info` (`compress_date` INTEGER NOT NULL, `file_md5` TEXT, `file_path` TEXT, `compress_file_path` TEXT, PRIMARY KEY(`compress_date`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This row and hash must stay in step with the hash passed to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"bc4b5a16e6f5fb4b86e32ce73d930f18\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 44405, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                _db.execSQL("DROP TABLE IF EXISTS `compress_info`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 44406, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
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
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 44407, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                mDatabase = _db;
                // mDatabase must be set before the invalidation tracker starts and before any
                // callback runs.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 44408, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 44409, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                final HashMap<String, TableInfo.Column> _columnsCompressInfo = new HashMap<String, TableInfo.Column>(4);
                // The 1 gives compress_date primary-key position 1. A 0 means the column is not
                // part of the key.
                _columnsCompressInfo.put("compress_date", new TableInfo.Column("compress_date", "INTEGER", true, 1));
                _columnsCompressInfo.put("file_md5", new TableInfo.Column("file_md5", "TEXT", false, 0));
                _columnsCompressInfo.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
                _columnsCompressInfo.put("compress_file_path", new TableInfo.Column("compress_file_path", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCompressInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCompressInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCompressInfo = new TableInfo("compress_info", _columnsCompressInfo, _foreignKeysCompressInfo, _indicesCompressInfo);
                final TableInfo _existingCompressInfo = TableInfo.read(_db, "compress_info");
                // Any difference between this expected layout and the real table after migration
                // throws and aborts the open.
                if (!_infoCompressInfo.equals(_existingCompressInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle compress_info(com.miletix.filesgo.db.compress.CompressInfo).\n"
                            + " Expected:\n" + _infoCompressInfo + "\n"
                            + " Found:\n" + _existingCompressInfo);
                }
            }
        }, "bc4b5a16e6f5fb4b86e32ce73d930f18", "80fec693179c1dfc70b1f448789ade21");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44420, new Class[0], InvalidationTracker.class);
        if (proxyResult.isSupported) {
            return (InvalidationTracker) proxyResult.result;
        }
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only compress_info is observed. There are no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "compress_info");
    }

    @Override
    public void clearAllTables() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44421, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Throws if called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `compress_info`");
            super.setTransactionSuccessful();
        } finally {
            // The cleanup in finally runs even when the delete fails.
            super.endTransaction();
            // Checkpoints the write-ahead log into the main file before VACUUM compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CompressInfoDao getCompressInfoDao() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44422, new Class[0], CompressInfoDao.class);
        if (proxyResult.isSupported) {
            return (CompressInfoDao) proxyResult.result;
        }
        // Double-checked creation. Because the field is volatile, the unsynchronized read sees a
        // fully built DAO.
        if (compressInfoDao != null) {
            return compressInfoDao;
        } else {
            synchronized (this) {
                if (compressInfoDao == null) {
                    compressInfoDao = new CompressInfoDaoImpl(this);
                }
                return compressInfoDao;
            }
        }
    }
}
