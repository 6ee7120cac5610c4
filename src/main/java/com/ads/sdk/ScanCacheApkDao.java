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
 * scan_cache_apk 表的数据访问实现。
 */
public final class ScanCacheApkDao implements PathsCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public final EntityDeletionOrUpdateAdapter deletionAdapter;
    public final SharedSQLiteStatement deleteByDisplayTypeStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public ScanCacheApkDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                if (PatchProxy.proxy(new Object[]{statement, entity}, this, changeQuickRedirect, false, 4966,
                        new Class[]{SupportSQLiteStatement.class, Object.class}, void.class).isSupported) {
                    return;
                }
                bindRecord(statement, (ScanCacheAppRecord) entity);
            }

            public void bindRecord(SupportSQLiteStatement statement, ScanCacheAppRecord record) {
                if (PatchProxy.proxy(new Object[]{statement, record}, this, changeQuickRedirect, false, 4965,
                        new Class[]{SupportSQLiteStatement.class, ScanCacheAppRecord.class}, void.class).isSupported) {
                    return;
                }
                // Bind indices 1 to 12 must follow the column order in createQuery below. Null
                // strings are bound as SQL NULL, and numeric fields go through bindLong.
                String id = record.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                statement.bindLong(2, record.displayType);
                statement.bindLong(3, record.totalSize);
                statement.bindLong(4, record.type);
                String filePath = record.filePath;
                if (filePath == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, filePath);
                }
                String firstPath = record.firstPath;
                if (firstPath == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, firstPath);
                }
                String title = record.title;
                if (title == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, title);
                }
                statement.bindLong(8, record.time);
                String summary = record.summary;
                if (summary == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, summary);
                }
                statement.bindLong(10, record.isInstalled);
                String pkgName = record.pkgName;
                if (pkgName == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, pkgName);
                }
                String version = record.version;
                if (version == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, version);
                }
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a new row that conflicts on a unique constraint replaces
                // the stored row instead of failing.
                return "INSERT OR REPLACE INTO `scan_cache_apk`(`f_id`,`display_type`,`total_size`,`type`,`file_path`,`first_path`,`title`,`time`,`summary`,`is_installed`,`pkg_name`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                if (PatchProxy.proxy(new Object[]{statement, entity}, this, changeQuickRedirect, false, 4968,
                        new Class[]{SupportSQLiteStatement.class, Object.class}, void.class).isSupported) {
                    return;
                }
                bindRecord(statement, (ScanCacheAppRecord) entity);
            }

            public void bindRecord(SupportSQLiteStatement statement, ScanCacheAppRecord record) {
                if (PatchProxy.proxy(new Object[]{statement, record}, this, changeQuickRedirect, false, 4967,
                        new Class[]{SupportSQLiteStatement.class, ScanCacheAppRecord.class}, void.class).isSupported) {
                    return;
                }
                // Only f_id is bound, because the delete statement filters on f_id alone.
                String id = record.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `scan_cache_apk` WHERE `f_id` = ?";
            }
        };
        deleteByDisplayTypeStatement = new SharedSQLiteStatement(database) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String createQuery() {
                // The caller binds the display_type value at index 1.
                return "delete from scan_cache_apk where display_type = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String createQuery() {
                return "delete from scan_cache_apk";
            }
        };
    }

    /**
     * 按文件路径批量删除记录。
     */
    @Override
    public void onPathsReceived(List<String> paths) {
        // SQLite parameter indexes are 1-based, so binding starts at 1 and advances once per path.
        int index = 1;
        if (PatchProxy.proxy(new Object[]{paths}, this, changeQuickRedirect, false, 4976, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("delete from scan_cache_apk where file_path in (");
        // One placeholder is emitted per path, so the statement is compiled fresh for each list
        // size.
        StringUtil.appendPlaceholders(builder, paths.size());
        String sql = builder.append(")").toString();
        SupportSQLiteStatement statement = database.compileStatement(sql);
        for (String path : paths) {
            // A null path is bound as NULL. SQL `IN` never matches NULL, so it deletes nothing.
            if (path == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, path);
            }
            index++;
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction in
        // finally rolls the delete back.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
