package com.db;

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

public final class StepADDao_Impl implements StepADDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    private final SharedSQLiteStatement deleteOldStatement;

    public StepADDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {

            public String createQuery() {
                // OR REPLACE means inserting an existing timestamp overwrites that row's package
                // name.
                return "INSERT OR REPLACE INTO `step_startad`(`time_stamp`,`package_name`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement statement, Object entity) {
                if (PatchProxy.proxy(new Object[]{statement, entity}, this, changeQuickRedirect, false, 36353, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                bindEntity(statement, (StepAD) entity);
            }

            public void bindEntity(SupportSQLiteStatement statement, StepAD value) {
                if (PatchProxy.proxy(new Object[]{statement, value}, this, changeQuickRedirect, false, 36352, new Class[]{SupportSQLiteStatement.class, StepAD.class}, Void.TYPE).isSupported) {
                    return;
                }
                statement.bindLong(1, value.timeStamp);
                if (value.packageName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.packageName);
                }
            }
        };
        // Built but never called by any method in this class.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {

            public String createQuery() {
                return "DELETE FROM `step_startad` WHERE `time_stamp` = ?";
            }

            // Binds the entity's primary key for the delete statement
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                if (PatchProxy.proxy(new Object[]{statement, entity}, this, changeQuickRedirect, false, 35529, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                bindEntity(statement, (StepAD) entity);
            }

            public void bindEntity(SupportSQLiteStatement statement, StepAD value) {
                if (PatchProxy.proxy(new Object[]{statement, value}, this, changeQuickRedirect, false, 35528, new Class[]{SupportSQLiteStatement.class, StepAD.class}, Void.TYPE).isSupported) {
                    return;
                }
                statement.bindLong(1, value.timeStamp);
            }
        };
        this.deleteOldStatement = new SharedSQLiteStatement(database) {

            public String createQuery() {
                return "DELETE FROM step_startad WHERE time_stamp < ?";
            }
        };
    }

    /**
     * All entities are inserted in one transaction, so a failure rolls back the whole batch.
     */
    public void insert(StepAD... stepADS) {
        if (PatchProxy.proxy(new Object[]{stepADS}, this, changeQuickRedirect,false, 36376, new Class[]{StepAD[].class}, Void.TYPE).isSupported) {
            return;
        }
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(stepADS);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Despite its name, this deletes every row strictly older than timeStamp, not the row equal to
     * it.
     */
    public void deleteByTimeStamp(long timeStamp) {
        if (PatchProxy.proxy(new Object[]{new Long(timeStamp)}, this, changeQuickRedirect,false, 36378, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SupportSQLiteStatement _stmt = this.deleteOldStatement.acquire();
        _stmt.bindLong(1, timeStamp);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The shared statement is released only after the transaction ends, so it can be
            // reused.
            this.deleteOldStatement.release(_stmt);
        }
    }

    public List<StepAD> getAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 36379, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM step_startad", 0);
        Cursor _cursor = DBUtil.query(this.database, _statement, false);

        List _result;
        try {
            int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            // Returns an empty list, never null, when the table has no rows.
            _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                StepAD _item = new StepAD();
                // A NULL package_name comes back as null.
                _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }
}
