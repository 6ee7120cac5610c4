package com.galverix;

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

@SuppressWarnings("unchecked")
public final class StepADLauncherDao_Impl implements StepADLauncherDao {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RoomDatabase db;

    /**
     * The insertion and deletion adapters are not reached from the DAO methods here.
     */
    private final EntityInsertionAdapter __insertionAdapterOfStepADLauncher;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStepADLauncher;

    private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

    public StepADLauncherDao_Impl(RoomDatabase db) {
        this.db = db;
        this.__insertionAdapterOfStepADLauncher = new EntityInsertionAdapter<StepADLauncher>(db) {

            @Override
            public String createQuery() {
                // INSERT OR REPLACE: inserting with an existing timestamp overwrites that row.
                return "INSERT OR REPLACE INTO `step_adlauncher`(`time_stamp`,`package_name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StepADLauncher value) {
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 35795, new Class[]{SupportSQLiteStatement.class, StepADLauncher.class}, Void.TYPE).isSupported) {
                    return;
                }

                stmt.bindLong(1, value.timeStamp);
                // A null package name is stored as SQL NULL; the column allows it.
                if (value.packageName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.packageName);
                }
            }
        };
        this.__deletionAdapterOfStepADLauncher = new EntityDeletionOrUpdateAdapter<StepADLauncher>(db) {

            @Override
            public String createQuery() {
                return "DELETE FROM `step_adlauncher` WHERE `time_stamp` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StepADLauncher value) {
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 36111, new Class[]{SupportSQLiteStatement.class, StepADLauncher.class}, Void.TYPE).isSupported) {
                    return;
                }

                stmt.bindLong(1, value.timeStamp);
            }
        };
        this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(db) {

            @Override
            public String createQuery() {
                // Strict less-than: a row whose timestamp equals the argument is kept. Example:
                // with rows 100, 200 and 300, deleteBefore(200) removes only 100.
                return "DELETE FROM step_adlauncher WHERE time_stamp < ?";
            }
        };
    }

    @Override
    public void deleteBefore(long timeStamp) {
        if (PatchProxy.proxy(new Object[]{new Long(timeStamp)}, this, changeQuickRedirect, false, 35785, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }

        // The shared statement is acquired and must be released afterwards, which the finally
        // block does even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timeStamp);
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            __preparedStmtOfDeleteBefore.release(_stmt);
        }
    }

    @Override
    public List<StepADLauncher> getAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35786, new Class[0], List.class);
        if (result.isSupported) {
            return (List<StepADLauncher>) result.result;
        }

        final String _sql = "SELECT * FROM step_adlauncher";
        // The query takes no bind arguments, hence 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false argument means no CancellationSignal is used; the cursor must be closed, which
        // the finally block does.
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            // Sized to the row count; an empty table gives an empty list, never null.
            final List<StepADLauncher> _result = new ArrayList<StepADLauncher>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StepADLauncher _item;
                _item = new StepADLauncher();
                _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                // package_name can come back null for rows stored without one.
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
