package com.lanlevo.db;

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
 * Implementation of LanleVoDao over Room statements; each write runs in its own transaction.
 */
public final class LanleVoDaoImpl implements LanleVoDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * The adapters compile their SQL lazily and reuse statements; deletionAdapter has no caller
     * among the methods here.
     */
    public LanleVoDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<LanleVoRecord>(__db) {

            public String createQuery() {
                // INSERT OR ABORT means a duplicate uuid fails the statement instead of replacing
                // the row.
                return "INSERT OR ABORT INTO `image_private`(`uuid`,`old_file_name`,`new_file_name`,`old_path`,`new_path`,`file_size`,`create_time`,`tab_key`,`file_type`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LanleVoRecord lanleVoRecord) {
                if (!PatchProxy.proxy(new Object[]{supportSQLiteStatement, lanleVoRecord}, this, changeQuickRedirect, false, 38167, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
                    bindValues(supportSQLiteStatement, lanleVoRecord);
                }
            }

            // Parameter positions 1 to 9 follow the column order in createQuery; reordering one
            // without the other puts values in the wrong columns.
            public void bindValues(SupportSQLiteStatement stmt, LanleVoRecord value) {
                if (!PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 38166, new Class[]{SupportSQLiteStatement.class, LanleVoRecord.class}, Void.TYPE).isSupported) {
                    // A null uuid is bound as NULL, which the NOT NULL primary key rejects at
                    // insert time.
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
                    // fileSize and createTime are primitives, so they are always bound, with zero
                    // when unset.
                    stmt.bindLong(6, value.fileSize);
                    stmt.bindLong(7, value.createTime);
                    if (value.tabKey == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, value.tabKey);
                    }
                    // A null fileType is stored as NULL, keeping the difference from 0.
                    if (value.fileType == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindLong(9, (long) value.fileType.intValue());
                    }
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LanleVoRecord>(__db) {

            public String createQuery() {
                return "DELETE FROM `image_private` WHERE `uuid` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LanleVoRecord lanleVoRecord) {
                if (!PatchProxy.proxy(new Object[]{supportSQLiteStatement, lanleVoRecord}, this, changeQuickRedirect, false, 38194, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
                    bindValues(supportSQLiteStatement, lanleVoRecord);
                }
            }

            public void bindValues(SupportSQLiteStatement stmt, LanleVoRecord value) {
                if (!PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 38193, new Class[]{SupportSQLiteStatement.class, LanleVoRecord.class}, Void.TYPE).isSupported) {
                    if (value.uuid == null) {
                        stmt.bindNull(1);
                    } else {
                        stmt.bindString(1, value.uuid);
                    }
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(__db) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // This shared statement is reused across calls, so it must be released after each
                // use.
                return "DELETE FROM image_private WHERE uuid = ?";
            }
        };
    }

    public void insert(LanleVoRecord... bean) {
        if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 38169, new Class[]{LanleVoRecord[].class}, Void.TYPE).isSupported) {
            // All records in one call are inserted in a single transaction: if one fails, none are
            // kept.
            this.database.beginTransaction();
            try {
                this.insertionAdapter.insert(bean);
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        }
    }

    public void deleteByUuid(String uuid) {
        if (!PatchProxy.proxy(new Object[]{uuid}, this, changeQuickRedirect, false, 38171, new Class[]{String.class}, Void.TYPE).isSupported) {
            SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
            // A null uuid binds NULL; uuid = NULL matches no row in SQL, so nothing is deleted.
            if (uuid == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, uuid);
            }
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
                // The statement is released in finally so it is returned even when the delete
                // throws.
                this.deleteStatement.release(_stmt);
            }
        }
    }

    public List<LanleVoRecord> getRecordsSince(long time) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 38172, new Class[]{Long.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // The bound time is inclusive; results come newest first. For example, with time 1000,
        // rows created at 1000 and 1500 are returned as 1500, 1000.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM image_private WHERE create_time >= ? order by create_time desc", 1);
        _sql.bindLong(1, time);
        // The false flag means the query is not given a cancellation signal.
        Cursor _cursor = DBUtil.query(this.database, _sql, false);
        try {
            // Indexes are looked up by name, so SELECT * column order does not matter; a missing
            // column throws.
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            int _cursorIndexOfOldFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "old_file_name");
            int _cursorIndexOfNewFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "new_file_name");
            int _cursorIndexOfOldPath = CursorUtil.getColumnIndexOrThrow(_cursor, "old_path");
            int _cursorIndexOfNewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "new_path");
            int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            int _cursorIndexOfTabKey = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_key");
            int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            // Returns an empty list, never null, when no row matches.
            List<LanleVoRecord> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                LanleVoRecord lanleVoRecord = new LanleVoRecord();
                lanleVoRecord.uuid = _cursor.getString(_cursorIndexOfUuid);
                lanleVoRecord.oldFileName = _cursor.getString(_cursorIndexOfOldFileName);
                lanleVoRecord.newFileName = _cursor.getString(_cursorIndexOfNewFileName);
                lanleVoRecord.oldPath = _cursor.getString(_cursorIndexOfOldPath);
                lanleVoRecord.newPath = _cursor.getString(_cursorIndexOfNewPath);
                lanleVoRecord.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
                lanleVoRecord.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                lanleVoRecord.tabKey = _cursor.getString(_cursorIndexOfTabKey);
                // The isNull check is needed because getInt would turn NULL into 0, a real-looking
                // type.
                if (_cursor.isNull(_cursorIndexOfFileType)) {
                    lanleVoRecord.fileType = null;
                } else {
                    lanleVoRecord.fileType = Integer.valueOf(_cursor.getInt(_cursorIndexOfFileType));
                }
                _result.add(lanleVoRecord);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if reading a row throws.
            _cursor.close();
            _sql.release();
        }
    }
}
