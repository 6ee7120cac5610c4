package com.ads.sdk;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Room access for the scan_cache_app table. Each write runs in its own transaction, so a failed
 * call leaves the table as it was.
 */
public final class ScanCacheAppDao implements ScanCacheAppStore {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final RoomDatabase database;

  public final EntityInsertionAdapter insertAdapter;

  public final EntityDeletionOrUpdateAdapter deleteAdapter;

  public final SharedSQLiteStatement deleteByPkgStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public ScanCacheAppDao(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ScanCacheAppRow>(database) {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces a row that clashes on a key instead of failing. The twelve
        // columns fix the 1-based indexes used in bind.
        return "INSERT OR REPLACE INTO `scan_cache_app`(`f_id`,`display_type`,`path_rule`,`pkg_name`,`total_size`,`type`,`parent_type`,`file_path`,`file_uri`,`first_path`,`title`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanCacheAppRow value) {
        // When the proxy reports the call as supported, its result stands and nothing is bound.
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 4977, new Class[]{SupportSQLiteStatement.class, ScanCacheAppRow.class}, Void.TYPE).isSupported) {
          return;
        }
        // Null strings are bound as SQL NULL, while int and long fields are always bound with
        // bindLong.
        if (value.fileId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.fileId);
        }
        stmt.bindLong(2, value.displayType);
        if (value.pathRule == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pathRule);
        }
        if (value.pkgName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pkgName);
        }
        stmt.bindLong(5, value.totalSize);
        stmt.bindLong(6, value.type);
        stmt.bindLong(7, value.parentType);
        if (value.filePath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.filePath);
        }
        if (value.fileUri == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.fileUri);
        }
        if (value.firstPath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.firstPath);
        }
        if (value.title == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.title);
        }
        stmt.bindLong(12, value.time);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ScanCacheAppRow>(database) {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String createQuery() {
        return "DELETE FROM `scan_cache_app` WHERE `f_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanCacheAppRow value) {
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 4979, new Class[]{SupportSQLiteStatement.class, ScanCacheAppRow.class}, Void.TYPE).isSupported) {
          return;
        }
        if (value.fileId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.fileId);
        }
      }
    };
    this.deleteByPkgStatement = new SharedSQLiteStatement(database) {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String createQuery() {
        final String _query = "delete from scan_cache_app where pkg_name=?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String createQuery() {
        final String _query = "delete from scan_cache_app";
        return _query;
      }
    };
  }

  @Override
  public void deleteByPkgName(String pkgName) {
    if (PatchProxy.proxy(new Object[]{pkgName}, this, changeQuickRedirect, false, 4983, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    final SupportSQLiteStatement _stmt = deleteByPkgStatement.acquire();
    int _argIndex = 1;
    // A null name binds NULL, and pkg_name=NULL is never true in SQL, so nothing is deleted.
    if (pkgName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pkgName);
    }
    // The statement is bound before the transaction opens. Releasing it in finally returns it for
    // reuse even when the delete throws.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByPkgStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByFilePaths(List<String> filePaths) {
    if (PatchProxy.proxy(new Object[]{filePaths}, this, changeQuickRedirect, false, 4988, new Class[]{List.class}, Void.TYPE).isSupported) {
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is rebuilt on every call because the placeholder count follows the list. Three paths
    // give "in (?,?,?)" and an empty list gives "in ()".
    _stringBuilder.append("delete from scan_cache_app where file_path in (");
    // A null list throws here. Each path uses one bind parameter, which counts against SQLite's
    // per-statement limit.
    final int _inputSize = filePaths.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : filePaths) {
      // Null entries bind NULL and so never match a row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void handleItems(ScanCacheAppRow... items) {
    if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 4981, new Class[]{ScanCacheAppRow[].class}, Void.TYPE).isSupported) {
      return;
    }
    // All items go in one transaction. If any insert throws, endTransaction rolls back the rows
    // already written.
    database.beginTransaction();
    try {
      insertAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
