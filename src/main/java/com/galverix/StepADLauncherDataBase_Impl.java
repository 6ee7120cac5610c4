package com.galverix;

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

@SuppressWarnings("unchecked")
public final class StepADLauncherDataBase_Impl extends StepADLauncherDataBase {
  public static ChangeQuickRedirect changeQuickRedirect;
  private volatile StepADLauncherDao dao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 36679, new Class[]{DatabaseConfiguration.class}, SupportSQLiteOpenHelper.class);
    if (result.isSupported) {
      return (SupportSQLiteOpenHelper) result.result;
    }

    // Schema version 1; the two hashes passed below let Room detect a mismatch between the stored
    // schema and this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 36660, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
          return;
        }

        // time_stamp is the primary key, so two rows with the same timestamp cannot coexist;
        // package_name may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `step_adlauncher` (`time_stamp` INTEGER NOT NULL, `package_name` TEXT, PRIMARY KEY(`time_stamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash Room compares on open; it must match the hash passed to
        // RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fee26b8c8b47b6d2807487cc91f82eda\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 36661, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
          return;
        }

        _db.execSQL("DROP TABLE IF EXISTS `step_adlauncher`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 36662, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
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
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 36663, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
          return;
        }

        // The database must be assigned before the invalidation tracker is set up, because the
        // tracker works on it.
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
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 36664, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
          return;
        }

        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 36665, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
          return;
        }

        // Expected shape of step_adlauncher: time_stamp is not null and is primary-key position 1;
        // package_name is nullable and not part of the key.
        final HashMap<String, TableInfo.Column> _columnsStepAdlauncher = new HashMap<String, TableInfo.Column>(2);
        _columnsStepAdlauncher.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 1));
        _columnsStepAdlauncher.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStepAdlauncher = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStepAdlauncher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStepAdlauncher = new TableInfo("step_adlauncher", _columnsStepAdlauncher, _foreignKeysStepAdlauncher, _indicesStepAdlauncher);
        final TableInfo _existingStepAdlauncher = TableInfo.read(_db, "step_adlauncher");
        // A table that differs from the expected shape after migration aborts the open rather than
        // running against a wrong schema.
        if (! _infoStepAdlauncher.equals(_existingStepAdlauncher)) {
          throw new IllegalStateException("Migration didn't properly handle step_adlauncher(com.galverix.StepADLauncher).\n"
                  + " Expected:\n" + _infoStepAdlauncher + "\n"
                  + " Found:\n" + _existingStepAdlauncher);
        }
      }
    }, "fee26b8c8b47b6d2807487cc91f82eda", "e68e4312a223baa7776e2c4e51cf0399");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36680, new Class[0], InvalidationTracker.class);
    if (result.isSupported) {
      return (InvalidationTracker) result.result;
    }

    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only step_adlauncher is tracked; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "step_adlauncher");
  }

  @Override
  public void clearAllTables() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36681, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    // Throws if called on the main thread, since the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `step_adlauncher`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run even if the delete failed; VACUUM cannot run inside a
      // transaction, hence the check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public StepADLauncherDao getDao() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36682, new Class[0], StepADLauncherDao.class);
    if (result.isSupported) {
      return (StepADLauncherDao) result.result;
    }

    // Lazy DAO creation with double-checked locking on the volatile field, so one DAO serves all
    // callers.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new StepADLauncherDao_Impl(this);
        }
        return dao;
      }
    }
  }
}
