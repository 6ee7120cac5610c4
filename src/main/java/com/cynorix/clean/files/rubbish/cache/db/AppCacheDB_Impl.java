package com.cynorix.clean.files.rubbish.cache.db;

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
 * Room-generated implementation for schema version 1 with a single app_cache table keyed by pkg.
 */
public final class AppCacheDB_Impl extends AppCacheDB {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        Object[] objArr = new Object[]{databaseConfiguration};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = DatabaseConfiguration.class;
        // A hot patch may supply the whole result instead of the code below
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 5021, clsArr, SupportSQLiteOpenHelper.class);
        if (proxyResult.isSupported) {
            return (SupportSQLiteOpenHelper) proxyResult.result;
        }
        // The identity hash passed here must match the one written into room_master_table, or Room
        // treats the schema as changed on open.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {

            // Runs only for a fresh database file; IF NOT EXISTS keeps a repeat run from failing
            // on existing tables.
            public void createAllTables(SupportSQLiteDatabase database) {
                if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 5014, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `app_cache` (`pkg` TEXT NOT NULL, `size` INTEGER NOT NULL, PRIMARY KEY(`pkg`))");
                    database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    // Records the schema identity hash under the fixed row id 42; REPLACE keeps a
                    // single row when this runs again.
                    database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5826e3c6c3ca21888d8cc45d95529478\")");
                }
            }

            // Drops only app_cache; room_master_table is left for Room to rewrite on recreation.
            public void dropAllTables(SupportSQLiteDatabase database) {
                if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 5015, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    database.execSQL("DROP TABLE IF EXISTS `app_cache`");
                }
            }

            public void onCreate(SupportSQLiteDatabase database) {
                Object[] objArr = new Object[]{database};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = new Class[1];
                clsArr[0] = SupportSQLiteDatabase.class;
                // Registered callbacks may be absent, so a null list simply skips notification.
                if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 5016, clsArr, Void.TYPE).isSupported && AppCacheDB_Impl.this.mCallbacks != null) {
                    int size = AppCacheDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppCacheDB_Impl.this.mCallbacks.get(i).onCreate(database);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase database) {
                Object[] objArr = new Object[]{database};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = new Class[1];
                clsArr[0] = SupportSQLiteDatabase.class;
                if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 5017, clsArr, Void.TYPE).isSupported) {
                    // The database must be stored before the invalidation tracker is set up,
                    // because the tracker works against this open connection.
                    AppCacheDB_Impl.this.mDatabase = database;
                    AppCacheDB_Impl.this.internalInitInvalidationTracker(database);
                    if (AppCacheDB_Impl.this.mCallbacks != null) {
                        int size = AppCacheDB_Impl.this.mCallbacks.size();
                        for (int i = 0; i < size; i++) {
                            AppCacheDB_Impl.this.mCallbacks.get(i).onOpen(database);
                        }
                    }
                }
            }

            // Removes FTS sync triggers before any migration runs; no FTS tables are declared
            // here, so this is the standard pre-migrate step.
            public void onPreMigrate(SupportSQLiteDatabase database) {
                if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 5018, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    DBUtil.dropFtsSyncTriggers(database);
                }
            }

            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            // Compares the declared schema with the actual table after a migration and fails fast
            // on any mismatch.
            public void validateSchema(SupportSQLiteDatabase database) {
                Object[] objArr = new Object[]{database};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = new Class[1];
                clsArr[0] = SupportSQLiteDatabase.class;
                if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 5019, clsArr, Void.TYPE).isSupported) {
                    HashMap columns = new HashMap(2);
                    // The last argument is the primary key position: 1 for pkg, 0 for size, which
                    // is not part of the key.
                    columns.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 1));
                    columns.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
                    HashSet foreignKeys = new HashSet(0);
                    HashSet indices = new HashSet(0);
                    TableInfo tableInfo = new TableInfo("app_cache", columns, foreignKeys, indices);
                    TableInfo read = TableInfo.read(database, "app_cache");
                    // Any difference, such as a column type, nullability or an added index, throws
                    // and stops the database from opening.
                    if (!tableInfo.equals(read)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Migration didn't properly handle app_cache(com.cynorix.clean.files.rubbish.cache.model.AppCacheEntity).\n Expected:\n");
                        sb.append(tableInfo);
                        sb.append("\n Found:\n");
                        sb.append(read);
                        throw new IllegalStateException(sb.toString());
                    }
                }
            }
        }, "5826e3c6c3ca21888d8cc45d95529478", "f76f0e68eb36e64aaab068537c7c458e")).build());
    }

    public InvalidationTracker createInvalidationTracker() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5022, new Class[0], InvalidationTracker.class);
        if (proxyResult.isSupported) {
            return (InvalidationTracker) proxyResult.result;
        }
        // Only app_cache is observed; there are no views or shadow tables to map.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "app_cache");
    }

    public void clearAllTables() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5023, new Class[0], Void.TYPE).isSupported) {
            // Throws when called on the main thread, because the delete and VACUUM below block.
            super.assertNotMainThread();
            SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
            try {
                super.beginTransaction();
                writableDatabase.execSQL("DELETE FROM `app_cache`");
                super.setTransactionSuccessful();
            } finally {
                super.endTransaction();
                // A full WAL checkpoint pushes the delete into the main file so the VACUUM can
                // shrink it.
                writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
                // VACUUM cannot run inside a transaction, so it is skipped when an outer
                // transaction is still open.
                if (!writableDatabase.inTransaction()) {
                    writableDatabase.execSQL("VACUUM");
                }
            }
        }
    }
}
