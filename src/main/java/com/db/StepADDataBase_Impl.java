package com.db;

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

public final class StepADDataBase_Impl extends StepADDataBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private volatile StepADDao stepAdDao;

    // Builds the open helper that creates and validates the step_startad schema
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect,false, 35759, new Class[]{DatabaseConfiguration.class}, SupportSQLiteOpenHelper.class);
        if (result.isSupported) {
            return (SupportSQLiteOpenHelper) result.result;
        }
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            public void createAllTables(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect,false, 37104, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // time_stamp is the primary key, so two rows with the same timestamp cannot
                // coexist.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `step_startad` (`time_stamp` INTEGER NOT NULL, `package_name` TEXT, PRIMARY KEY(`time_stamp`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash must match the one passed to RoomOpenHelper below, or Room
                // treats the schema as changed.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d85276a54c145f67aecd00d03de0cf62\")");
            }

            public void dropAllTables(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect,false, 37105, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                _db.execSQL("DROP TABLE IF EXISTS `step_startad`");
            }

            // Notifies the registered callbacks that the database was created
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect,false, 37106, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (StepADDataBase_Impl.this.mCallbacks != null) {
                    int _size = StepADDataBase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        StepADDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }

                }
            }

            public void onOpen(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect,false, 37107, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The database reference is set before callbacks run, so they can use it.
                StepADDataBase_Impl.this.mDatabase = _db;
                StepADDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (StepADDataBase_Impl.this.mCallbacks != null) {
                    int _size = StepADDataBase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        StepADDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }

                }
            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect,false, 37108, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                DBUtil.dropFtsSyncTriggers(_db);
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Checks that the step_startad table matches the expected schema
            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect,false, 37109, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                    return;
                }
                HashMap _columnsStepAd = new HashMap(2);
                _columnsStepAd.put("time_stamp", new androidx.room.util.TableInfo.Column("time_stamp", "INTEGER", true, 1));
                _columnsStepAd.put("package_name", new androidx.room.util.TableInfo.Column("package_name", "TEXT", false, 0));
                HashSet _foreignKeysStepAd = new HashSet(0);
                HashSet _indicesStepAd = new HashSet(0);
                TableInfo _infoStepAd = new TableInfo("step_startad", _columnsStepAd, _foreignKeysStepAd, _indicesStepAd);
                TableInfo _existingStepAd = TableInfo.read(_db, "step_startad");
                // Any mismatch in columns, types, nullability or primary key fails the open rather
                // than continuing with a different table.
                if (!_infoStepAd.equals(_existingStepAd)) {
                    throw new IllegalStateException("Migration didn't properly handle step_startad(com.db.StepAD).\n Expected:\n" + _infoStepAd + "\n" + " Found:\n" + _existingStepAd);
                }
            }
        }, "d85276a54c145f67aecd00d03de0cf62", "cb60af7c2340e38fe52d00dc7a7c6974");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Creates the invalidation tracker for the step_startad table
    @Override
    public InvalidationTracker createInvalidationTracker() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 35760, new Class[0], InvalidationTracker.class);
        if (result.isSupported) {
            return (InvalidationTracker) result.result;
        }
        HashMap _shadowTablesMap = new HashMap(0);
        HashMap _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "step_startad");
    }

    public void clearAllTables() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 35761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // VACUUM and the checkpoint below block, so this must run off the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `step_startad`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpointing and VACUUM run only after the transaction ends, because VACUUM cannot
            // run inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    public StepADDao getStepAdDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 35762, new Class[0], StepADDao.class);
        if (result.isSupported) {
            return (StepADDao) result.result;
        }
        // Double-checked lazy creation on the volatile field yields one DAO per database instance.
        if (this.stepAdDao != null) {
            return this.stepAdDao;
        } else {
            synchronized (this) {
                if (this.stepAdDao == null) {
                    this.stepAdDao = new StepADDao_Impl(this);
                }

                return this.stepAdDao;
            }
        }
    }
}
