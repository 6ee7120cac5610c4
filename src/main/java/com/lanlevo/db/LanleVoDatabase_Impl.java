package com.lanlevo.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

/**
 * Room implementation of the database: builds the open helper for schema version 2, creates and
 * checks the image_private table, and hands out a single DAO.
 */
public final class LanleVoDatabase_Impl extends LanleVoDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private volatile LanleVoDao dao;

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 38188, new Class[]{DatabaseConfiguration.class}, SupportSQLiteOpenHelper.class);
        if (proxy.isSupported) {
            return (SupportSQLiteOpenHelper) proxy.result;
        }
        // The version 2 passed to Delegate must match the version migration1To2 ends at; a
        // mismatch leaves Room without a migration path.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase database) {
                if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 38195, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    // This CREATE statement and the column list in validateMigration describe the
                    // same schema; changing one without the other makes migration checks fail.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `image_private` (`uuid` TEXT NOT NULL, `old_file_name` TEXT, `new_file_name` TEXT, `old_path` TEXT, `new_path` TEXT, `file_size` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `tab_key` TEXT, `file_type` INTEGER, PRIMARY KEY(`uuid`))");
                    database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    // The identity hash stored here is compared against the first hash passed to
                    // RoomOpenHelper on open; if they differ Room treats the schema as changed.
                    database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"82888c123c1888b306113506b12dcc23\")");
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase database) {
                if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 38196, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    database.execSQL("DROP TABLE IF EXISTS `image_private`");
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase database) {
                // Registered callbacks run only when the proxy does not take over and the callback
                // list exists.
                if (!(PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 38197, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) && LanleVoDatabase_Impl.this.mCallbacks != null) {
                    int _size = LanleVoDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LanleVoDatabase_Impl.this.mCallbacks.get(_i).onCreate(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase database) {
                if (!(PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 38198, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported)) {
                    // mDatabase must be set before the invalidation tracker is initialized against
                    // it.
                    LanleVoDatabase_Impl.this.mDatabase = database;
                    LanleVoDatabase_Impl.this.internalInitInvalidationTracker(database);
                    if (LanleVoDatabase_Impl.this.mCallbacks != null) {
                        int _size = LanleVoDatabase_Impl.this.mCallbacks.size();
                        for (int _i = 0; _i < _size; _i++) {
                            LanleVoDatabase_Impl.this.mCallbacks.get(_i).onOpen(database);
                        }
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase database) {
                if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 38199, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    // Room drops FTS sync triggers before migrations run; this schema has no FTS
                    // tables.
                    DBUtil.dropFtsSyncTriggers(database);
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void validateMigration(SupportSQLiteDatabase database) {
                if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 38200, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    // Each Column entry's last argument is its primary key position: uuid is 1,
                    // all others 0; the third says whether NOT NULL is required.
                    HashMap<String, TableInfo.Column> _columnsLanleVo = new HashMap<>(9);
                    _columnsLanleVo.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
                    _columnsLanleVo.put("old_file_name", new TableInfo.Column("old_file_name", "TEXT", false, 0));
                    _columnsLanleVo.put("new_file_name", new TableInfo.Column("new_file_name", "TEXT", false, 0));
                    _columnsLanleVo.put("old_path", new TableInfo.Column("old_path", "TEXT", false, 0));
                    _columnsLanleVo.put("new_path", new TableInfo.Column("new_path", "TEXT", false, 0));
                    _columnsLanleVo.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0));
                    _columnsLanleVo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
                    _columnsLanleVo.put("tab_key", new TableInfo.Column("tab_key", "TEXT", false, 0));
                    // file_type is nullable here because migration1To2 adds it without NOT NULL;
                    // making it required would reject every upgraded database.
                    _columnsLanleVo.put("file_type", new TableInfo.Column("file_type", "INTEGER", false, 0));
                    HashSet<TableInfo.ForeignKey> _foreignKeysLanleVo = new HashSet<>(0);
                    HashSet<TableInfo.Index> _indicesLanleVo = new HashSet<>(0);
                    TableInfo _infoLanleVo = new TableInfo("image_private", _columnsLanleVo, _foreignKeysLanleVo, _indicesLanleVo);
                    TableInfo _existingLanleVo = TableInfo.read(database, "image_private");
                    // A schema read from disk that differs in any column, type, nullability, key,
                    // foreign key or index aborts opening with both schemas in the message.
                    if (!_infoLanleVo.equals(_existingLanleVo)) {
                        throw new IllegalStateException("Migration didn't properly handle image_private(com.lanlevo.db.LanleVo).\n Expected:\n" + _infoLanleVo + "\n" + " Found:\n" + _existingLanleVo);
                    }
                }
            }
        }, "82888c123c1888b306113506b12dcc23", "0b632d2125bf71c1fc35f7bd8649edcc")).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38189, new Class[0], InvalidationTracker.class);
        // Only image_private is tracked, with no shadow tables or views.
        return proxy.isSupported ? (InvalidationTracker) proxy.result : new InvalidationTracker(this, new HashMap(0), new HashMap(0), "image_private");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38190, new Class[0], Void.TYPE).isSupported) {
            // Fails fast on the main thread, because the delete and VACUUM below block on disk
            // I/O.
            super.assertNotMainThread();
            SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
            try {
                super.beginTransaction();
                _db.execSQL("DELETE FROM `image_private`");
                super.setTransactionSuccessful();
            } finally {
                super.endTransaction();
                // The checkpoint runs after endTransaction so deleted rows are flushed from the
                // WAL before VACUUM reclaims space.
                _db.query("PRAGMA wal_checkpoint(FULL)").close();
                // VACUUM cannot run inside a transaction, so it is skipped if the caller holds one
                // open.
                if (!_db.inTransaction()) {
                    _db.execSQL("VACUUM");
                }
            }
        }
    }

    @Override // com.lanlevo.db.LanleVoDatabase
    public LanleVoDao lanleVoDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38191, new Class[0], LanleVoDao.class);
        if (proxy.isSupported) {
            return (LanleVoDao) proxy.result;
        }
        // Fast path without the lock; the volatile field makes a DAO built on another thread
        // visible here.
        if (this.dao != null) {
            return this.dao;
        }
        // Locking on this guarantees a single LanleVoDaoImpl per database instance.
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new LanleVoDaoImpl(this);
            }
            return this.dao;
        }
    }
}
