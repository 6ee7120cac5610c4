package com.valnerix.db;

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

public final class AutoCleanDao_Impl implements AutoCleanDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AutoCleanRecord> __insertionAdapterOfAutoCleanRecord;

    private final EntityDeletionOrUpdateAdapter<AutoCleanRecord> __deletionAdapterOfAutoCleanRecord;

    private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

    public AutoCleanDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAutoCleanRecord = new EntityInsertionAdapter<AutoCleanRecord>(__db) {

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `auto_clean`(`time_stamp`,`type`,`size`,`package_name`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AutoCleanRecord value) {
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false,
                        44792, new Class[]{SupportSQLiteStatement.class, AutoCleanRecord.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Bind indexes are 1-based and follow the column order in the INSERT.
                stmt.bindLong(1, value.timeStamp);
                stmt.bindLong(2, value.type);
                stmt.bindLong(3, value.size);
                // SQLite statements need bindNull explicitly for a null string.
                if (value.packageName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.packageName);
                }
            }
        };
        // Built but never used by any DAO method here. It deletes by primary key.
        this.__deletionAdapterOfAutoCleanRecord = new EntityDeletionOrUpdateAdapter<AutoCleanRecord>(__db) {

            @Override
            public String createQuery() {
                return "DELETE FROM `auto_clean` WHERE `time_stamp` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AutoCleanRecord value) {
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false,
                        44778, new Class[]{SupportSQLiteStatement.class, AutoCleanRecord.class}, Void.TYPE).isSupported) {
                    return;
                }
                stmt.bindLong(1, value.timeStamp);
            }
        };
        this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                // The comparison is strict, so a record stamped exactly at the cutoff survives.
                final String _query = "DELETE FROM auto_clean WHERE time_stamp < ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                final String _query = "DELETE FROM auto_clean WHERE type = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(AutoCleanRecord... records) {
        if (PatchProxy.proxy(new Object[]{records}, this, changeQuickRedirect, false, 44762,
                new Class[]{AutoCleanRecord[].class}, Void.TYPE).isSupported) {
            return;
        }
        // All records go in one transaction, so a failure part-way through rolls back the whole
        // batch.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAutoCleanRecord.insert(records);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteOlderThan(long timestamp) {
        if (PatchProxy.proxy(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, false,
                44764, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }
        // The shared statement is reused across calls. acquire and release must pair, which is why
        // release sits in the finally block even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        int _argIndex = 1;
        // Argument indexes start at 1.
        _stmt.bindLong(_argIndex, timestamp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after the transaction ends so the next caller can reuse
            // it.
            __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
    }

    @Override
    public void deleteByType(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false,
                44765, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
        int _argIndex = 1;
        // The int type is bound as a long, matching the INTEGER column.
        _stmt.bindLong(_argIndex, type);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByType.release(_stmt);
        }
    }

    @Override
    public List<AutoCleanRecord> getAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44768,
                new Class[0], List.class);
        if (result.isSupported) {
            return (List<AutoCleanRecord>) result.result;
        }
        final String _sql = "SELECT * FROM auto_clean";
        // The query has zero bind arguments. The pooled statement must be released in the finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means no cancellation signal and no copying of the cursor. Rows are read straight
        // off the live cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            // The list is presized to the row count. An empty table returns an empty list, never
            // null.
            final List<AutoCleanRecord> _result = new ArrayList<AutoCleanRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AutoCleanRecord _item;
                _item = new AutoCleanRecord();
                _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                _item.size = _cursor.getLong(_cursorIndexOfSize);
                // package_name is nullable, and getString returns null for NULL values.
                _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
