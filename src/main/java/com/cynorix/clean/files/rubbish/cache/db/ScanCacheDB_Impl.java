package com.cynorix.clean.files.rubbish.cache.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ads.sdk.ScanCacheApkDao;
import com.ads.sdk.ScanCacheAppDao;
import com.ads.sdk.ScanCacheAppStore;
import com.ads.sdk.DupPathRemover;
import com.ads.sdk.ScanCacheDupDao;
import com.ads.sdk.FilePathRemover;
import com.ads.sdk.PathsCallback;
import com.ads.sdk.ScanCacheFileDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database holding four cache tables keyed by the text f_id. Accessors hand out one shared
 * instance each, created on first use.
 */
public final class ScanCacheDB_Impl extends ScanCacheDB {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Volatile so the unlocked fast-path read in the accessor is safe across threads.
   */
  public volatile ScanCacheAppStore appDao;

  public volatile FilePathRemover apkDao;

  public volatile PathsCallback fileDao;

  public volatile DupPathRemover dupDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Every method first asks the Robust patch proxy; when a patch is installed for this method id
    // its result is returned and the body below never runs. Each method has its own distinct id,
    // so ids must not be reused.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 5034, new Class[]{DatabaseConfiguration.class}, SupportSQLiteOpenHelper.class);
    if (proxy.isSupported) {
      return (SupportSQLiteOpenHelper) proxy.result;
    }
    // Schema version 2. Raising it without a matching migration or destructive fallback in the
    // configuration makes Room fail on devices that hold an older file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // A patched result short-circuits the whole table creation, including the identity row
        // insert.
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 5027, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) return;
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scan_cache_app` (`f_id` TEXT NOT NULL, `display_type` INTEGER NOT NULL, `path_rule` TEXT, `pkg_name` TEXT, `total_size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `parent_type` INTEGER NOT NULL, `file_path` TEXT, `file_uri` TEXT, `first_path` TEXT, `title` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`f_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scan_cache_file` (`f_id` TEXT NOT NULL, `display_type` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `file_path` TEXT, `first_path` TEXT, `title` TEXT, `time` INTEGER NOT NULL, `summary` TEXT, `thumb_path` TEXT, PRIMARY KEY(`f_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scan_cache_apk` (`f_id` TEXT NOT NULL, `display_type` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `file_path` TEXT, `first_path` TEXT, `title` TEXT, `time` INTEGER NOT NULL, `summary` TEXT, `is_installed` INTEGER NOT NULL, `pkg_name` TEXT, `version` TEXT, PRIMARY KEY(`f_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scan_cache_dup` (`f_id` TEXT NOT NULL, `display_type` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `file_path` TEXT, `first_path` TEXT, `title` TEXT, `time` INTEGER NOT NULL, `summary` TEXT, `parent_id` TEXT, PRIMARY KEY(`f_id`))");
        // Room's own bookkeeping table; it is created alongside the data tables but never dropped
        // by dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first identity string passed to RoomOpenHelper below; on open
        // Room compares the stored value against it and rejects the file if they differ, so both
        // change together whenever any table shape changes.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f06cc36e16381781424b8b7b91e5db8f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 5028, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) return;
        // Only the four data tables are dropped; room_master_table is left in place and rewritten
        // by createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `scan_cache_app`");
        _db.execSQL("DROP TABLE IF EXISTS `scan_cache_file`");
        _db.execSQL("DROP TABLE IF EXISTS `scan_cache_apk`");
        _db.execSQL("DROP TABLE IF EXISTS `scan_cache_dup`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 5029, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) return;
        // Callbacks are optional; a null list means none were registered on the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 5030, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) return;
        // The database reference is stored before the invalidation tracker starts so the tracker
        // and any open callbacks see an open connection.
        mDatabase = _db;
        // Installs the triggers and temporary table the tracker uses to notice writes to the four
        // tables listed in createInvalidationTracker.
        ScanCacheDB_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 5031, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) return;
        // Removes full-text sync triggers before migration so they cannot fire against tables
        // being rebuilt; with no FTS tables here it has nothing to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 5032, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) return;
        // After a migration, each table is read back from the live file and checked against the
        // expected layout; the four blocks must list exactly the columns created in
        // createAllTables, no more and no fewer.
        final HashMap<String, TableInfo.Column> _columnsScanCacheApp = new HashMap<String, TableInfo.Column>(12);
        // Primary-key position 1 marks f_id as the sole key column; it must stay in step with
        // PRIMARY KEY(`f_id`) in createAllTables or validation fails.
        _columnsScanCacheApp.put("f_id", new TableInfo.Column("f_id", "TEXT", true, 1));
        _columnsScanCacheApp.put("display_type", new TableInfo.Column("display_type", "INTEGER", true, 0));
        _columnsScanCacheApp.put("path_rule", new TableInfo.Column("path_rule", "TEXT", false, 0));
        _columnsScanCacheApp.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", false, 0));
        _columnsScanCacheApp.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0));
        _columnsScanCacheApp.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsScanCacheApp.put("parent_type", new TableInfo.Column("parent_type", "INTEGER", true, 0));
        _columnsScanCacheApp.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
        _columnsScanCacheApp.put("file_uri", new TableInfo.Column("file_uri", "TEXT", false, 0));
        _columnsScanCacheApp.put("first_path", new TableInfo.Column("first_path", "TEXT", false, 0));
        _columnsScanCacheApp.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsScanCacheApp.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanCacheApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScanCacheApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScanCacheApp = new TableInfo("scan_cache_app", _columnsScanCacheApp, _foreignKeysScanCacheApp, _indicesScanCacheApp);
        final TableInfo _existingScanCacheApp = TableInfo.read(_db, "scan_cache_app");
        // TableInfo equality compares column names, declared types, NOT NULL flags and primary-key
        // positions, so any drift from the CREATE statement above, even one nullability flag,
        // aborts the open with this exception.
        if (!_infoScanCacheApp.equals(_existingScanCacheApp)) {
          throw new IllegalStateException("Migration didn't properly handle scan_cache_app(com.cynorix.clean.files.rubbish.cache.model.ScanCacheAppEntity).\n"
                  + " Expected:\n" + _infoScanCacheApp + "\n"
                  + " Found:\n" + _existingScanCacheApp);
        }
        final HashMap<String, TableInfo.Column> _columnsScanCacheFile = new HashMap<String, TableInfo.Column>(10);
        _columnsScanCacheFile.put("f_id", new TableInfo.Column("f_id", "TEXT", true, 1));
        _columnsScanCacheFile.put("display_type", new TableInfo.Column("display_type", "INTEGER", true, 0));
        _columnsScanCacheFile.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0));
        _columnsScanCacheFile.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsScanCacheFile.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
        _columnsScanCacheFile.put("first_path", new TableInfo.Column("first_path", "TEXT", false, 0));
        _columnsScanCacheFile.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsScanCacheFile.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsScanCacheFile.put("summary", new TableInfo.Column("summary", "TEXT", false, 0));
        _columnsScanCacheFile.put("thumb_path", new TableInfo.Column("thumb_path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanCacheFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScanCacheFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScanCacheFile = new TableInfo("scan_cache_file", _columnsScanCacheFile, _foreignKeysScanCacheFile, _indicesScanCacheFile);
        final TableInfo _existingScanCacheFile = TableInfo.read(_db, "scan_cache_file");
        if (!_infoScanCacheFile.equals(_existingScanCacheFile)) {
          throw new IllegalStateException("Migration didn't properly handle scan_cache_file(com.cynorix.clean.files.rubbish.cache.model.ScanCacheFileEntity).\n"
                  + " Expected:\n" + _infoScanCacheFile + "\n"
                  + " Found:\n" + _existingScanCacheFile);
        }
        final HashMap<String, TableInfo.Column> _columnsScanCacheApk = new HashMap<String, TableInfo.Column>(12);
        _columnsScanCacheApk.put("f_id", new TableInfo.Column("f_id", "TEXT", true, 1));
        _columnsScanCacheApk.put("display_type", new TableInfo.Column("display_type", "INTEGER", true, 0));
        _columnsScanCacheApk.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0));
        _columnsScanCacheApk.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsScanCacheApk.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
        _columnsScanCacheApk.put("first_path", new TableInfo.Column("first_path", "TEXT", false, 0));
        _columnsScanCacheApk.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsScanCacheApk.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsScanCacheApk.put("summary", new TableInfo.Column("summary", "TEXT", false, 0));
        _columnsScanCacheApk.put("is_installed", new TableInfo.Column("is_installed", "INTEGER", true, 0));
        _columnsScanCacheApk.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", false, 0));
        _columnsScanCacheApk.put("version", new TableInfo.Column("version", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanCacheApk = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScanCacheApk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScanCacheApk = new TableInfo("scan_cache_apk", _columnsScanCacheApk, _foreignKeysScanCacheApk, _indicesScanCacheApk);
        final TableInfo _existingScanCacheApk = TableInfo.read(_db, "scan_cache_apk");
        if (!_infoScanCacheApk.equals(_existingScanCacheApk)) {
          throw new IllegalStateException("Migration didn't properly handle scan_cache_apk(com.cynorix.clean.files.rubbish.cache.model.ScanCacheApkEntity).\n"
                  + " Expected:\n" + _infoScanCacheApk + "\n"
                  + " Found:\n" + _existingScanCacheApk);
        }
        final HashMap<String, TableInfo.Column> _columnsScanCacheDup = new HashMap<String, TableInfo.Column>(10);
        _columnsScanCacheDup.put("f_id", new TableInfo.Column("f_id", "TEXT", true, 1));
        _columnsScanCacheDup.put("display_type", new TableInfo.Column("display_type", "INTEGER", true, 0));
        _columnsScanCacheDup.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0));
        _columnsScanCacheDup.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsScanCacheDup.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
        _columnsScanCacheDup.put("first_path", new TableInfo.Column("first_path", "TEXT", false, 0));
        _columnsScanCacheDup.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsScanCacheDup.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsScanCacheDup.put("summary", new TableInfo.Column("summary", "TEXT", false, 0));
        _columnsScanCacheDup.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanCacheDup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScanCacheDup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScanCacheDup = new TableInfo("scan_cache_dup", _columnsScanCacheDup, _foreignKeysScanCacheDup, _indicesScanCacheDup);
        final TableInfo _existingScanCacheDup = TableInfo.read(_db, "scan_cache_dup");
        if (!_infoScanCacheDup.equals(_existingScanCacheDup)) {
          throw new IllegalStateException("Migration didn't properly handle scan_cache_dup(com.cynorix.clean.files.rubbish.cache.model.ScanCacheDupEntity).\n"
                  + " Expected:\n" + _infoScanCacheDup + "\n"
                  + " Found:\n" + _existingScanCacheDup);
        }
      }
    }, "f06cc36e16381781424b8b7b91e5db8f", "8a94233cde7959fdb78a3d2f0b9491a9");
    // The file name comes from the builder configuration; a null name gives an in-memory database
    // that does not survive process exit.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5035, new Class[0], InvalidationTracker.class);
    if (proxy.isSupported) {
      return (InvalidationTracker) proxy.result;
    }
    // Empty maps: there are no FTS shadow tables and no views depending on these tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to these four table names notify observers; a new table must be added here as
    // well as in createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "scan_cache_app","scan_cache_file","scan_cache_apk","scan_cache_dup");
  }

  @Override
  public void clearAllTables() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5036, new Class[0], Void.TYPE).isSupported) return;
    // Clearing rewrites and vacuums the whole file, which blocks, so calling it from the main
    // thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `scan_cache_app`");
      _db.execSQL("DELETE FROM `scan_cache_file`");
      _db.execSQL("DELETE FROM `scan_cache_apk`");
      _db.execSQL("DELETE FROM `scan_cache_dup`");
      // Without this mark endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after endTransaction so the deletes are already committed; VACUUM is
      // skipped while an outer transaction is still open because SQLite refuses to vacuum inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // VACUUM shrinks the file after the bulk delete; it cannot run inside a transaction, hence
        // the check.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ScanCacheAppStore scanCacheAppStore() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5037, new Class[0], ScanCacheAppStore.class);
    if (proxy.isSupported) {
      return (ScanCacheAppStore) proxy.result;
    }
    // Lazy creation with double-checked locking: the volatile field makes the unlocked read see a
    // fully built instance, and the second null check inside the lock ensures only one instance is
    // ever created per database.
    if (appDao != null) {
      return appDao;
    } else {
      synchronized(this) {
        if(appDao == null) {
          appDao = new ScanCacheAppDao(this);
        }
        return appDao;
      }
    }
  }

  @Override
  public FilePathRemover filePathRemover() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5038, new Class[0], FilePathRemover.class);
    if (proxy.isSupported) {
      return (FilePathRemover) proxy.result;
    }
    // Same lazy single-instance pattern as scanCacheAppStore, guarded by the same monitor on this
    // database.
    if (apkDao != null) {
      return apkDao;
    } else {
      synchronized(this) {
        if(apkDao == null) {
          apkDao = new ScanCacheFileDao(this);
        }
        return apkDao;
      }
    }
  }

  @Override
  public PathsCallback cacheEntryDao() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5039, new Class[0], PathsCallback.class);
    if (proxy.isSupported) {
      return (PathsCallback) proxy.result;
    }
    // Same lazy single-instance pattern; the instance is created once and reused for the life of
    // this database object.
    if (fileDao != null) {
      return fileDao;
    } else {
      synchronized(this) {
        if(fileDao == null) {
          fileDao = new ScanCacheApkDao(this);
        }
        return fileDao;
      }
    }
  }

  @Override
  public DupPathRemover dupPathRemover() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5040, new Class[0], DupPathRemover.class);
    if (proxy.isSupported) {
      return (DupPathRemover) proxy.result;
    }
    // Same lazy single-instance pattern as the other accessors.
    if (dupDao != null) {
      return dupDao;
    } else {
      synchronized(this) {
        if(dupDao == null) {
          dupDao = new ScanCacheDupDao(this);
        }
        return dupDao;
      }
    }
  }
}
