package com.ads.sdk;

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
 * Room-style DAO over the `upload` table, storing ScanTaskInfo rows through insert, LIKE-based
 * delete and full read.
 */
public final class UploadDaoImpl implements AvRecordStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RoomDatabase database;

    private final EntityInsertionAdapter insertAdapter;

    private final EntityDeletionOrUpdateAdapter deleteOrUpdateAdapter;

    private final SharedSQLiteStatement deleteByPathStatement;

    public UploadDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // The positional bind order must match the column list in createQuery; parameter n fills
        // the nth listed column.
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                // Each patched method returns early when the proxy reports it handled the call.
                if (PatchProxy.proxy(new Object[]{supportSQLiteStatement, entity}, this, changeQuickRedirect, false, 32387, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                bind(supportSQLiteStatement, (ScanTaskInfo) entity);
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, ScanTaskInfo uploadInfo) {
                if (PatchProxy.proxy(new Object[]{supportSQLiteStatement, uploadInfo}, this, changeQuickRedirect, false, 32386, new Class[]{SupportSQLiteStatement.class, ScanTaskInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // packageName goes into `file_path`, filePath into `package_name` and so on down
                // the list; getAll reads them back the same way, so round trips keep each field.
                if (uploadInfo.packageName == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, uploadInfo.packageName);
                }
                if (uploadInfo.filePath == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, uploadInfo.filePath);
                }
                if (uploadInfo.fileHash == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, uploadInfo.fileHash);
                }
                // Ints are widened to long because SQLite binds integers only as 64-bit values.
                supportSQLiteStatement.bindLong(4, (long) uploadInfo.status);
                if (uploadInfo.appLabel == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, uploadInfo.appLabel);
                }
                supportSQLiteStatement.bindLong(6, (long) uploadInfo.versionCode);
                supportSQLiteStatement.bindLong(7, uploadInfo.fileSize);
                if (uploadInfo.signature == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, uploadInfo.signature);
                }
                if (uploadInfo.permission == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, uploadInfo.permission);
                }
                if (uploadInfo.sampleName == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, uploadInfo.sampleName);
                }
                if (uploadInfo.versionName == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, uploadInfo.versionName);
                }
                if (uploadInfo.sourceDir == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, uploadInfo.sourceDir);
                }

            }

            @Override
            public String createQuery() {
                // A row that conflicts on a key constraint is replaced rather than raising an
                // error.
                return "INSERT OR REPLACE INTO `upload`(`file_path`,`package_name`,`file_hash`,`upload_type`,`file_name`,`retry_times`,`last_retry_time`,`tmp_1`,`tmp_2`,`tmp_3`,`tmp_4`,`tmp_5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Only parameter 1 is bound, matching the single placeholder in the DELETE.
        this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                if (PatchProxy.proxy(new Object[]{supportSQLiteStatement, entity}, this, changeQuickRedirect, false, 31845, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                bind(supportSQLiteStatement, (ScanTaskInfo) entity);
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, ScanTaskInfo uploadInfo) {
                if (PatchProxy.proxy(new Object[]{supportSQLiteStatement, uploadInfo}, this, changeQuickRedirect, false, 31844, new Class[]{SupportSQLiteStatement.class, ScanTaskInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Bound into `file_path = ?`, the same column insert wrote packageName to, so
                // deleting an entity matches the row it created. A null matches nothing, since `=
                // NULL` is never true.
                if (uploadInfo.packageName == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, uploadInfo.packageName);
                }

            }

            @Override
            public String createQuery() {
                return "DELETE FROM `upload` WHERE `file_path` = ?";
            }
        };
        // SharedSQLiteStatement reuses one compiled statement; callers must release it after use.
        this.deleteByPathStatement = new SharedSQLiteStatement(roomDatabase) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String createQuery() {
                return "delete from upload where file_path like ?";
            }
        };
    }

    @Override
    public void insert(ScanTaskInfo... tasks) {
        if (PatchProxy.proxy(new Object[]{tasks}, this, changeQuickRedirect, false, 32782, new Class[]{ScanTaskInfo[].class}, Void.TYPE).isSupported) {
            return;
        }
        // All rows are written in one transaction, so a failure part way leaves none of them
        // stored.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(tasks);
            // Without marking success, endTransaction rolls the work back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The argument is a LIKE pattern, so `%` and `_` act as wildcards, e.g. "/sdcard/%" removes
     * every row whose file_path starts with that prefix.
     */
    @Override
    public void deleteByPathLike(String pathPattern) {
        if (PatchProxy.proxy(new Object[]{pathPattern}, this, changeQuickRedirect, false, 32784, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SupportSQLiteStatement statement = this.deleteByPathStatement.acquire();
        // A null pattern makes LIKE evaluate to NULL, which deletes no rows.
        if (pathPattern == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, pathPattern);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released only after the transaction ends, so the shared statement is never handed
            // out while still in use.
            this.deleteByPathStatement.release(statement);
        }
    }

    @Override
    public List<ScanTaskInfo> getAll() {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32785,
                        new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // No arguments are bound, hence the count of 0.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM upload", 0);
        Cursor cursor = DBUtil.query(this.database, roomQuery, false);
        try {
            // Column lookups throw if the table lacks any of these names.
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int packageNameIndex =
                    CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            int fileHashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_hash");
            int uploadTypeIndex =
                    CursorUtil.getColumnIndexOrThrow(cursor, "upload_type");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
            int retryTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retry_times");
            int lastRetryTimeIndex =
                    CursorUtil.getColumnIndexOrThrow(cursor, "last_retry_time");
            int tmp1Index = CursorUtil.getColumnIndexOrThrow(cursor, "tmp_1");
            int tmp2Index = CursorUtil.getColumnIndexOrThrow(cursor, "tmp_2");
            int tmp3Index = CursorUtil.getColumnIndexOrThrow(cursor, "tmp_3");
            int tmp4Index = CursorUtil.getColumnIndexOrThrow(cursor, "tmp_4");
            int tmp5Index = CursorUtil.getColumnIndexOrThrow(cursor, "tmp_5");
            // Sized to the row count up front; an empty table yields an empty list, never null.
            List<ScanTaskInfo> uploads = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ScanTaskInfo uploadInfo = new ScanTaskInfo();
                // Reading mirrors the insert mapping, with `file_path` into packageName,
                // `retry_times` into versionCode and `last_retry_time` into fileSize.
                uploadInfo.packageName = cursor.getString(filePathIndex);
                uploadInfo.filePath = cursor.getString(packageNameIndex);
                uploadInfo.fileHash = cursor.getString(fileHashIndex);
                // getInt on a NULL column yields 0 rather than failing.
                uploadInfo.status = cursor.getInt(uploadTypeIndex);
                uploadInfo.appLabel = cursor.getString(fileNameIndex);
                uploadInfo.versionCode = cursor.getInt(retryTimesIndex);
                uploadInfo.fileSize = cursor.getLong(lastRetryTimeIndex);
                uploadInfo.signature = cursor.getString(tmp1Index);
                uploadInfo.permission = cursor.getString(tmp2Index);
                uploadInfo.sampleName = cursor.getString(tmp3Index);
                uploadInfo.versionName = cursor.getString(tmp4Index);
                uploadInfo.sourceDir = cursor.getString(tmp5Index);
                uploads.add(uploadInfo);
            }
            return uploads;
        } finally {
            // Closing the cursor and releasing the pooled query run even if reading throws.
            cursor.close();
            roomQuery.release();
        }
    }
}
