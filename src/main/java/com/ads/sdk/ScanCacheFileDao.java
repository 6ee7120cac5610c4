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
 * Room access for scan_cache_file. Each write runs in its own transaction, so a failed call
 * changes nothing.
 */
public final class ScanCacheFileDao implements FilePathRemover {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final RoomDatabase database;

  public final EntityInsertionAdapter insertAdapter;

  public final EntityDeletionOrUpdateAdapter deleteAdapter;

  public final SharedSQLiteStatement deleteByDisplayTypeStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public ScanCacheFileDao(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ScanCacheFileRow>(database) {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row with a clashing key. Column order fixes bind indexes
        // 1 to 10, which follow the ScanCacheFileRow field order.
        return "INSERT OR REPLACE INTO `scan_cache_file`(`f_id`,`display_type`,`total_size`,`type`,`file_path`,`first_path`,`title`,`time`,`summary`,`thumb_path`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanCacheFileRow value) {
        // A supported proxy result skips all binding.
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 5001, new Class[]{SupportSQLiteStatement.class, ScanCacheFileRow.class}, Void.TYPE).isSupported) {
          return;
        }
        // Null strings become SQL NULL, while int and long fields are always bound.
        if (value.fileId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.fileId);
        }
        stmt.bindLong(2, value.displayType);
        stmt.bindLong(3, value.totalSize);
        stmt.bindLong(4, value.type);
        if (value.filePath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.filePath);
        }
        if (value.firstPath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.firstPath);
        }
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }
        stmt.bindLong(8, value.time);
        if (value.summary == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.summary);
        }
        if (value.thumbPath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.thumbPath);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ScanCacheFileRow>(database) {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String createQuery() {
        return "DELETE FROM `scan_cache_file` WHERE `f_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanCacheFileRow value) {
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 5003, new Class[]{SupportSQLiteStatement.class, ScanCacheFileRow.class}, Void.TYPE).isSupported) {
          return;
        }
        if (value.fileId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.fileId);
        }
      }
    };
    this.deleteByDisplayTypeStatement = new SharedSQLiteStatement(database) {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String createQuery() {
        // The display type is passed as a bind argument, so one compiled statement serves every
        // type.
        final String _query = "delete from scan_cache_file where display_type = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String createQuery() {
        final String _query = "delete from scan_cache_file";
        return _query;
      }
    };
  }

  @Override
  public void deleteByFilePaths(List<String> filePaths) {
    if (PatchProxy.proxy(new Object[]{filePaths}, this, changeQuickRedirect, false, 5012, new Class[]{List.class}, Void.TYPE).isSupported) {
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is rebuilt per call so that the placeholder count equals filePaths.size(); two paths
    // give "in (?,?)". A null list throws at size().
    _stringBuilder.append("delete from scan_cache_file where file_path in (");
    final int _inputSize = filePaths.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : filePaths) {
      // Null paths bind NULL and never match.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction. If the delete throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
