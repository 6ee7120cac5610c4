package com.miletix.filesgo.db.compress;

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
 * Room DAO for the compress_info table. Every public method first offers the call to PatchProxy,
 * and when the proxy reports the call as supported its result is returned and the body below is
 * skipped.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CompressInfoDaoImpl implements CompressInfoDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RoomDatabase database;

    private final EntityInsertionAdapter insertAdapter;

    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public CompressInfoDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Insertion uses INSERT OR ABORT, so a row that breaks a table constraint raises an error
        // instead of replacing or skipping the existing row.
        this.insertAdapter = new EntityInsertionAdapter(__db) {

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                // The generic bind only casts to CompressInfo and delegates, so passing any other
                // entity type fails with a ClassCastException.
                Object[] objArr = {supportSQLiteStatement, object};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 44400, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                bindEntity(supportSQLiteStatement ,(CompressInfo) object);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR ABORT INTO `compress_info`(`compress_date`,`file_md5`,`file_path`,`compress_file_path`) VALUES (?,?,?,?)";
            }

            public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, CompressInfo compressInfo) {
                if (PatchProxy.proxy(new Object[]{supportSQLiteStatement, compressInfo}, this, changeQuickRedirect, false, 44399, new Class[]{SupportSQLiteStatement.class, CompressInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Placeholders are 1-based and follow the column list in the INSERT: 1
                // compress_date, 2 file_md5, 3 file_path, 4 compress_file_path.
                supportSQLiteStatement.bindLong(1, compressInfo.compressDate);
                // Null strings are bound as SQL NULL, because bindString does not accept null.
                if (compressInfo.getFileMd5() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, compressInfo.getFileMd5());
                }
                if (compressInfo.getFilePath() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, compressInfo.getFilePath());
                }
                if (compressInfo.getCompressFilePath() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, compressInfo.getCompressFilePath());
                }
            }
        };
        // Deletion matches rows on compress_date alone, so every row that shares the same
        // compress_date as the given entity is removed.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                Object[] objArr = {supportSQLiteStatement, object};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 44402, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                bindEntity(supportSQLiteStatement ,(CompressInfo) object);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `compress_info` WHERE `compress_date` = ?";
            }

            public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, CompressInfo compressInfo) {
                if (PatchProxy.proxy(new Object[]{supportSQLiteStatement, compressInfo}, this, changeQuickRedirect, false, 44401, new Class[]{SupportSQLiteStatement.class, CompressInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                supportSQLiteStatement.bindLong(1, compressInfo.compressDate);
            }
        };
        // Shared statement that empties compress_info. No method shown here runs it.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM compress_info";
            }
        };
    }

    @Override // com.miletix.filesgo.db.compress.CompressInfoDao
    public void insert(CompressInfo... compressInfoArr) {
        Object[] objArr = {compressInfoArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 44391, new Class[]{CompressInfo[].class}, Void.TYPE).isSupported) {
            return;
        }
        // All entities in one call are written in a single transaction. If one insert aborts,
        // endTransaction runs without setTransactionSuccessful and the whole batch is rolled back.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(compressInfoArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.miletix.filesgo.db.compress.CompressInfoDao
    public void delete(CompressInfo... compressInfoArr) {
        Object[] objArr = {compressInfoArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 44392, new Class[]{CompressInfo[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The deletes also share one transaction, so either all of them take effect or none do.
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handleMultiple(compressInfoArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.miletix.filesgo.db.compress.CompressInfoDao
    public List<CompressInfo> getAll() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44395, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // The query is pooled. It must be released in the finally block after the cursor is
        // closed, or the pooled object is never returned.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM compress_info", 0);
        Cursor cursor = DBUtil.query(this.database, acquire, false);
        try {
            // Column indices are looked up by name, so the mapping below keeps working if the
            // column order in the table changes. A missing column throws.
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "compress_date");
            int md5Index = CursorUtil.getColumnIndexOrThrow(cursor, "file_md5");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int compressPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "compress_file_path");
            // The list is presized to the row count. An empty table yields an empty list, never
            // null.
            ArrayList infos = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                CompressInfo compressInfo = new CompressInfo();
                compressInfo.compressDate = cursor.getLong(dateIndex);
                compressInfo.setFileMd5(cursor.getString(md5Index));
                compressInfo.setFilePath(cursor.getString(pathIndex));
                compressInfo.setCompressFilePath(cursor.getString(compressPathIndex));
                infos.add(compressInfo);
            }
            return infos;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override // com.miletix.filesgo.db.compress.CompressInfoDao
    public CompressInfo getByMd5(String md5) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{md5}, this, changeQuickRedirect, false, 44397, new Class[]{String.class}, CompressInfo.class);
        if (proxy.isSupported) {
            return (CompressInfo) proxy.result;
        }
        // With a null md5 the query becomes "file_md5 = NULL", which is never true in SQL, so it
        // returns no row and the method returns null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM compress_info WHERE file_md5 = ?", 1);
        if (md5 == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, md5);
        }
        Cursor cursor = DBUtil.query(this.database, acquire, false);
        try {
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "compress_date");
            int md5Index = CursorUtil.getColumnIndexOrThrow(cursor, "file_md5");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int compressPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "compress_file_path");
            // Only the first matching row is read. Any further rows with the same md5 are ignored,
            // and no match returns null.
            CompressInfo compressInfo = cursor.moveToFirst() ? new CompressInfo() : null;
            if (compressInfo != null) {
                compressInfo.compressDate = cursor.getLong(dateIndex);
                compressInfo.setFileMd5(cursor.getString(md5Index));
                compressInfo.setFilePath(cursor.getString(pathIndex));
                compressInfo.setCompressFilePath(cursor.getString(compressPathIndex));
            }
            return compressInfo;
        } finally {
            cursor.close();
            acquire.release();
        }
    }
}
