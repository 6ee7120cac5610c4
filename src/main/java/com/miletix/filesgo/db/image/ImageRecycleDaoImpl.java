package com.miletix.filesgo.db.image;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the image_recycle table. Every public method first offers the call to PatchProxy;
 * when the proxy reports isSupported, its result is used and the body below never runs.
 */
public final class ImageRecycleDaoImpl implements ImageRecycleDao {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final RoomDatabase database;

  private final EntityInsertionAdapter<ImageRecycle> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<ImageRecycle> deleteAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public ImageRecycleDaoImpl(RoomDatabase database) {
    this.database = database;
    // Column order in the INSERT must match the bind indexes 1 to 10 in bindValues; reordering one
    // without the other stores values in the wrong columns.
    this.insertAdapter = new EntityInsertionAdapter<ImageRecycle>(database) {

      @Override
      public String createQuery() {
        // OR ABORT makes a row that breaks a table constraint fail the statement and throw, rather
        // than replace or skip the existing row.
        return "INSERT OR ABORT INTO `image_recycle`(`uuid`,`old_file_name`,`new_file_name`,`old_path`,`new_path`,`file_size`,`create_time`,`tab_key`,`source_type`,`file_suffix`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageRecycle value) {
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect,
                false, 44436, new Class[]{SupportSQLiteStatement.class, Object.class},
                void.class).isSupported) {
          return;
        }
        bindValues(stmt, value);
      }

      // Each nullable string is bound with bindNull rather than bindString, so a null field
      // becomes SQL NULL. fileSize, createTime and sourceType are primitives and are always bound.
      public void bindValues(SupportSQLiteStatement stmt, ImageRecycle value) {
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect,
                false, 44435, new Class[]{SupportSQLiteStatement.class, ImageRecycle.class},
                void.class).isSupported) {
          return;
        }
        if (value.uuid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uuid);
        }
        if (value.oldFileName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.oldFileName);
        }
        if (value.newFileName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.newFileName);
        }
        if (value.oldPath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.oldPath);
        }
        if (value.newPath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.newPath);
        }
        stmt.bindLong(6, value.fileSize);
        stmt.bindLong(7, value.createTime);
        if (value.tabKey == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.tabKey);
        }
        stmt.bindLong(9, value.sourceType);
        if (value.fileSuffix == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.fileSuffix);
        }
      }
    };
    // Deletes match on uuid only; the other fields of the passed entity are ignored.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ImageRecycle>(database) {

      @Override
      public String createQuery() {
        return "DELETE FROM `image_recycle` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageRecycle value) {
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect,
                false, 44425, new Class[]{SupportSQLiteStatement.class, Object.class},
                void.class).isSupported) {
          return;
        }
        bindValues(stmt, value);
      }

      public void bindValues(SupportSQLiteStatement stmt, ImageRecycle value) {
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect,
                false, 44424, new Class[]{SupportSQLiteStatement.class, ImageRecycle.class},
                void.class).isSupported) {
          return;
        }
        if (value.uuid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uuid);
        }
      }
    };
    // Same SQL as deleteAdapter, but bound from a bare uuid string so a caller does not need a
    // full entity.
    this.deleteStatement = new SharedSQLiteStatement(database) {

      @Override
      public String createQuery() {
        final String _query = "DELETE FROM image_recycle WHERE uuid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ImageRecycle... imageRecycle) {
    if (PatchProxy.proxy(new Object[]{imageRecycle}, this, changeQuickRedirect,
            false, 44438, new Class[]{ImageRecycle[].class}, void.class).isSupported) {
      return;
    }
    // One transaction for the whole array: if any row fails, endTransaction without
    // setTransactionSuccessful rolls back every insert in this call.
    database.beginTransaction();
    try {
      insertAdapter.insert(imageRecycle);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final ImageRecycle... imageRecycle) {
    if (PatchProxy.proxy(new Object[]{imageRecycle}, this, changeQuickRedirect,
            false, 44439, new Class[]{ImageRecycle[].class}, void.class).isSupported) {
      return;
    }
    database.beginTransaction();
    try {
      // All deletes share one transaction, so a failure part way leaves none of them applied.
      deleteAdapter.handleMultiple(imageRecycle);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByUuid(final String uuid) {
    if (PatchProxy.proxy(new Object[]{uuid}, this, changeQuickRedirect,
            false, 44440, new Class[]{String.class}, void.class).isSupported) {
      return;
    }
    // The acquired statement is shared and must be handed back with release in the finally block,
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    // A null uuid binds NULL, and "uuid = NULL" is never true in SQL, so nothing is deleted.
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<ImageRecycle> queryByTabKey(final String uuid) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uuid}, this, changeQuickRedirect,
            false, 44442, new Class[]{String.class}, List.class);
    if (proxyResult.isSupported) {
      return (List<ImageRecycle>) proxyResult.result;
    }
    final String _sql = "SELECT * FROM image_recycle WHERE uuid = ?";
    // The acquired query must be released after the cursor is closed, as done in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL, which matches no row, so the result is an empty list.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow fails
      // fast if the schema lacks a column.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfOldFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "old_file_name");
      final int _cursorIndexOfNewFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "new_file_name");
      final int _cursorIndexOfOldPath = CursorUtil.getColumnIndexOrThrow(_cursor, "old_path");
      final int _cursorIndexOfNewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "new_path");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfTabKey = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_key");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_type");
      final int _cursorIndexOfFileSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "file_suffix");
      // getCount only sizes the list up front; rows are still added one by one in cursor order.
      final List<ImageRecycle> _result = new ArrayList<ImageRecycle>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageRecycle _item;
        _item = new ImageRecycle();
        _item.uuid = _cursor.getString(_cursorIndexOfUuid);
        _item.oldFileName = _cursor.getString(_cursorIndexOfOldFileName);
        _item.newFileName = _cursor.getString(_cursorIndexOfNewFileName);
        _item.oldPath = _cursor.getString(_cursorIndexOfOldPath);
        _item.newPath = _cursor.getString(_cursorIndexOfNewPath);
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.tabKey = _cursor.getString(_cursorIndexOfTabKey);
        _item.sourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _item.fileSuffix = _cursor.getString(_cursorIndexOfFileSuffix);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImageRecycle> queryBySourceAndTime(final int sourceType, final long time) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(sourceType), new Long(time)}, this,
            changeQuickRedirect, false, 44444, new Class[]{int.class, long.class}, List.class);
    if (proxyResult.isSupported) {
      return (List<ImageRecycle>) proxyResult.result;
    }
    // create_time >= time is inclusive, so a row created exactly at the cutoff is returned.
    // Results come newest first.
    final String _sql = "SELECT * FROM image_recycle WHERE create_time >= ? AND source_type = ? order by create_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bind order follows the placeholders: index 1 is the time cutoff, index 2 is source_type.
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sourceType);
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfOldFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "old_file_name");
      final int _cursorIndexOfNewFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "new_file_name");
      final int _cursorIndexOfOldPath = CursorUtil.getColumnIndexOrThrow(_cursor, "old_path");
      final int _cursorIndexOfNewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "new_path");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfTabKey = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_key");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_type");
      final int _cursorIndexOfFileSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "file_suffix");
      final List<ImageRecycle> _result = new ArrayList<ImageRecycle>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageRecycle _item;
        _item = new ImageRecycle();
        _item.uuid = _cursor.getString(_cursorIndexOfUuid);
        _item.oldFileName = _cursor.getString(_cursorIndexOfOldFileName);
        _item.newFileName = _cursor.getString(_cursorIndexOfNewFileName);
        _item.oldPath = _cursor.getString(_cursorIndexOfOldPath);
        _item.newPath = _cursor.getString(_cursorIndexOfNewPath);
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.tabKey = _cursor.getString(_cursorIndexOfTabKey);
        _item.sourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _item.fileSuffix = _cursor.getString(_cursorIndexOfFileSuffix);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
