package com.ralrobex.similarpic.db;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class SimilarImgDB_Impl extends SimilarImgDB {
    public static ChangeQuickRedirect changeQuickRedirect;

    private volatile SimilarImgDao dao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Each method first offers the call to the patch proxy. If the proxy reports it as
        // supported, the proxy's result replaces the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 13554, new Class[]{DatabaseConfiguration.class}, SupportSQLiteOpenHelper.class);
        if (result.isSupported) {
            return (SupportSQLiteOpenHelper) result.result;
        }
        // Schema version 1. The two strings are the identity hashes that Room checks against
        // room_master_table when opening. Any column change must be made in createAllTables,
        // validateMigration and the DAO statements together.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 13548, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Column names, types and NOT NULL flags must match validateMigration exactly, or
                // opening after a migration throws. uuid is AUTOINCREMENT, so an id is never
                // reused after deletion.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `similar_img` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `img_id` INTEGER NOT NULL, `img_path` TEXT NOT NULL, `img_width` INTEGER NOT NULL, `img_height` INTEGER NOT NULL, `quality` REAL NOT NULL, `size` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `figure` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row with id 42 stores the schema hash. If it does not match the hash passed
                // to RoomOpenHelper, opening fails instead of silently using a different schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5215991c93848165554302d47fb09a09\")");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 13549, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only similar_img is dropped. room_master_table is kept and gets rewritten by
                // createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `similar_img`");
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 13550, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 13551, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // mDatabase is assigned before the invalidation tracker is initialised, so the
                // tracker works against the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 13552, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Removes FTS sync triggers before migrating. This schema declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void validateMigration(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 13553, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The expected shape of similar_img. The last Column argument is the primary key
                // position: 1 for uuid, 0 for every other column.
                final HashMap<String, TableInfo.Column> _columnsSimilarImg = new HashMap<String, TableInfo.Column>(9);
                _columnsSimilarImg.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1));
                _columnsSimilarImg.put("img_id", new TableInfo.Column("img_id", "INTEGER", true, 0));
                _columnsSimilarImg.put("img_path", new TableInfo.Column("img_path", "TEXT", true, 0));
                _columnsSimilarImg.put("img_width", new TableInfo.Column("img_width", "INTEGER", true, 0));
                _columnsSimilarImg.put("img_height", new TableInfo.Column("img_height", "INTEGER", true, 0));
                _columnsSimilarImg.put("quality", new TableInfo.Column("quality", "REAL", true, 0));
                _columnsSimilarImg.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
                _columnsSimilarImg.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
                _columnsSimilarImg.put("figure", new TableInfo.Column("figure", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSimilarImg = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSimilarImg = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSimilarImg = new TableInfo("similar_img", _columnsSimilarImg, _foreignKeysSimilarImg, _indicesSimilarImg);
                final TableInfo _existingSimilarImg = TableInfo.read(_db, "similar_img");
                // Any difference from the live table, including type, nullability or an extra
                // column, aborts opening with both schemas in the message.
                if (!_infoSimilarImg.equals(_existingSimilarImg)) {
                    throw new IllegalStateException("Migration didn't properly handle similar_img(com.ralrobex.similarpic.db.SimilarImgTb).\n"
                            + " Expected:\n" + _infoSimilarImg + "\n"
                            + " Found:\n" + _existingSimilarImg);
                }
            }
        }, "5215991c93848165554302d47fb09a09", "3713da7a0ea30647acc0211deea8888b");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13555, new Class[0], InvalidationTracker.class);
        if (result.isSupported) {
            return (InvalidationTracker) result.result;
        }
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only similar_img is observed. There are no shadow tables and no views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "similar_img");
    }

    @Override
    public final void clearAllTables() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Blocking work, so this must be called from a background thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `similar_img`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after the transaction ends so the file actually
            // shrinks. VACUUM fails inside a transaction, hence the inTransaction check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final SimilarImgDao getSimilarImgDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13557, new Class[0], SimilarImgDao.class);
        if (result.isSupported) {
            return (SimilarImgDao) result.result;
        }
        // Lazy, double-checked creation. The volatile field gives one DAO per database instance
        // without locking on later calls.
        if (dao != null) {
            return dao;
        } else {
            synchronized (this) {
                if (dao == null) {
                    dao = new SimilarImgDaoImpl(this);
                }
                return dao;
            }
        }
    }
}
