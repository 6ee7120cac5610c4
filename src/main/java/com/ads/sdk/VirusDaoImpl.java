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
 * Room data access for the `virus` table. Every write runs inside its own transaction on the
 * shared database, and every statement or query object it acquires is released in a finally block.
 */
@SuppressWarnings("unchecked")
public final class VirusDaoImpl implements UploadTaskStore {
    /**
     * When a hot patch is installed, PatchProxy routes each guarded method here and the patched
     * result replaces the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RoomDatabase database;

    /**
     * Writes all 36 columns with INSERT OR REPLACE, so a row whose id already exists is
     * overwritten in full rather than rejected.
     */
    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * A single reusable UPDATE statement; acquire() and release() must be paired so the shared
     * statement can be handed out again.
     */
    private final SharedSQLiteStatement updateStatement;

    public VirusDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, which makes SQLite assign a new rowid.
                // An entity with the default id of 0 is therefore inserted as a new row and never
                // replaces row 0. Placeholder order must match the bind indexes below.
                return "INSERT OR REPLACE INTO `virus`(`id`,`package_file_tag`,`file_hash`,`file_type`,`file_path`,`file_size`,`package_name`,`package_signature`,`permission`,`sample_name`,`version_code`,`version_name`,`system_app`,`installed`,`install_time`,`update_time`,`virus_name`,`danger_level`,`virus_desc`,`language`,`virus_act`,`engine`,`status`,`show_priority`,`virus_marked_error`,`virus_handled`,`virus_db_version`,`virus_engine_version`,`virus_scan_time`,`en_desc`,`cn_desc`,`tmp_1`,`tmp_2`,`tmp_3`,`tmp_4`,`tmp_5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                // A supported patch has already done the binding, so the typed bind must be
                // skipped.
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 32129, new java.lang.Class[]{SupportSQLiteStatement.class, Object.class}, java.lang.Void.TYPE).isSupported) {
                    return;
                }
                // The cast throws ClassCastException if anything but an AvInfoEntity reaches this
                // adapter.
                bind(stmt, (AvInfoEntity) value);
            }

            public void bind(SupportSQLiteStatement stmt, AvInfoEntity value) {
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 32128, new java.lang.Class[]{SupportSQLiteStatement.class, AvInfoEntity.class}, java.lang.Void.TYPE).isSupported) {
                    return;
                }
                // Bind indexes are 1-based and follow the column list in createQuery; adding or
                // reordering a column means renumbering every bind after it.
                stmt.bindLong(1, (long) value.id);
                // Null strings are bound as SQL NULL explicitly, because bindString rejects a null
                // argument.
                if (value.packageFileTag == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.packageFileTag);
                }
                if (value.fileHash == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.fileHash);
                }
                if (value.fileType == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.fileType);
                }
                if (value.filePath == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.filePath);
                }
                stmt.bindLong(6, value.fileSize);
                if (value.packageName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.packageName);
                }
                if (value.packageSignature == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.packageSignature);
                }
                if (value.permission == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.permission);
                }
                if (value.sampleName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.sampleName);
                }
                stmt.bindLong(11, (long) value.versionCode);
                if (value.versionName == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.versionName);
                }
                // Flag fields are stored as integers. getAll reads them back with getInt, so the
                // 0/1 round trip is lossless.
                stmt.bindLong(13, (long) value.systemApp);
                stmt.bindLong(14, (long) value.installed);
                stmt.bindLong(15, value.installTime);
                stmt.bindLong(16, value.updateTime);
                if (value.virusName == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.virusName);
                }
                stmt.bindLong(18, (long) value.dangerLevel);
                if (value.virusDesc == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.virusDesc);
                }
                if (value.language == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.language);
                }
                if (value.virusAct == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.virusAct);
                }
                if (value.engine == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.engine);
                }
                stmt.bindLong(23, (long) value.status);
                stmt.bindLong(24, (long) value.showPriority);
                stmt.bindLong(25, (long) value.virusMarkedError);
                stmt.bindLong(26, (long) value.virusHandled);
                if (value.virusDbVersion == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.virusDbVersion);
                }
                if (value.virusEngineVersion == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.virusEngineVersion);
                }
                stmt.bindLong(29, value.virusScanTime);
                if (value.enDesc == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.enDesc);
                }
                if (value.cnDesc == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.cnDesc);
                }
                if (value.tmp1 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.tmp1);
                }
                if (value.tmp2 == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.tmp2);
                }
                if (value.tmp3 == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.tmp3);
                }
                if (value.tmp4 == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.tmp4);
                }
                if (value.tmp5 == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.tmp5);
                }
            }
        }
        ;
        // Deletes by primary key only, so just the id of the entity is bound and every other field
        // is ignored.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String createQuery() {
                return "DELETE FROM `virus` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 32106, new java.lang.Class[]{SupportSQLiteStatement.class, Object.class}, java.lang.Void.TYPE).isSupported) {
                    return;
                }
                bind(stmt, (AvInfoEntity) value);
            }

            public void bind(SupportSQLiteStatement stmt, AvInfoEntity value) {
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 32105, new java.lang.Class[]{SupportSQLiteStatement.class, AvInfoEntity.class}, java.lang.Void.TYPE).isSupported) {
                    return;
                }
                stmt.bindLong(1, (long) value.id);
            }
        }
        ;
        this.updateStatement = new SharedSQLiteStatement(database) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String createQuery() {
                // Marks every row sharing the tag as handled; no row is deleted here despite the
                // caller's method name.
                return "UPDATE virus SET virus_handled=1 WHERE package_file_tag = ?";
            }
        }
        ;
    }

    @Override // com.ads.sdk.UploadTaskStore
    public void insert(AvInfoEntity... avInfoEntities) {
        if (PatchProxy.proxy(new Object[]{avInfoEntities}, this, changeQuickRedirect, false, 32733, new java.lang.Class[]{AvInfoEntity[].class}, java.lang.Void.TYPE).isSupported) {
            return;
        }
        // Wrapping the batch in a transaction makes a multi-entity insert all-or-nothing: an
        // exception skips setTransactionSuccessful and rolls every row back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(avInfoEntities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Binds the argument against package_file_tag with an equality test, not LIKE or a path match.
     * A null argument binds NULL, and since `= NULL` is never true, no row is updated.
     */
    @Override // com.ads.sdk.UploadTaskStore
    public void deleteByPathLike(String string) {
        if (PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 32735, new java.lang.Class[]{String.class}, java.lang.Void.TYPE).isSupported) {
            return;
        }
        SupportSQLiteStatement _stmt = this.updateStatement.acquire();
        if (string == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, string);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is released only after the transaction ends, so it stays acquired even
            // if the update throws.
            this.updateStatement.release(_stmt);
        }
    }

    @Override // com.ads.sdk.UploadTaskStore
    public List<AvInfoEntity> getAll() {
        RoomSQLiteQuery _statement;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32736, new java.lang.Class[0], java.util.List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Zero bind arguments; the full table is loaded into memory in a single list.
        _statement = RoomSQLiteQuery.acquire("SELECT * FROM virus", 0);
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            // Column indexes are resolved by name once before the loop. getColumnIndexOrThrow
            // fails fast if the schema lacks a column, instead of misreading data.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfPackageFileTag = CursorUtil.getColumnIndexOrThrow(_cursor, "package_file_tag");
            int _cursorIndexOfFileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "file_hash");
            int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            int _cursorIndexOfPackageSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "package_signature");
            int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            int _cursorIndexOfSampleName = CursorUtil.getColumnIndexOrThrow(_cursor, "sample_name");
            int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
            int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
            int _cursorIndexOfSystemApp = CursorUtil.getColumnIndexOrThrow(_cursor, "system_app");
            int _cursorIndexOfInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "installed");
            int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "install_time");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            int _cursorIndexOfVirusName = CursorUtil.getColumnIndexOrThrow(_cursor, "virus_name");
            int _cursorIndexOfDangerLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "danger_level");
            int _cursorIndexOfVirusDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "virus_desc");
            int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            int _cursorIndexOfVirusAct = CursorUtil.getColumnIndexOrThrow(_cursor, "virus_act");
            int _cursorIndexOfEngine = CursorUtil.getColumnIndexOrThrow(_cursor, "engine");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfShowPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "show_priority");
            int _cursorIndexOfVirusMarkedError = CursorUtil.getColumnIndexOrThrow(_cursor, "virus_marked_error");
            int _cursorIndexOfVirusHandled = CursorUtil.getColumnIndexOrThrow(_cursor, "virus_handled");
            int _cursorIndexOfVirusDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "virus_db_version");
            int _cursorIndexOfVirusEngineVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "virus_engine_version");
            int _cursorIndexOfVirusScanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "virus_scan_time");
            int _cursorIndexOfEnDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "en_desc");
            int _cursorIndexOfCnDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "cn_desc");
            int _cursorIndexOfTmp = CursorUtil.getColumnIndexOrThrow(_cursor, "tmp_1");
            int _cursorIndexOfTmp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tmp_2");
            int _cursorIndexOfTmp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tmp_3");
            int _cursorIndexOfTmp4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tmp_4");
            int _cursorIndexOfTmp5 = CursorUtil.getColumnIndexOrThrow(_cursor, "tmp_5");
            // getCount only presizes the list; an empty table yields an empty list, never null.
            List<AvInfoEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                AvInfoEntity _item = new AvInfoEntity();
                // getInt and getLong return 0 for NULL columns, so numeric fields never keep their
                // entity defaults after a read.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.packageFileTag = _cursor.getString(_cursorIndexOfPackageFileTag);
                _item.fileHash = _cursor.getString(_cursorIndexOfFileHash);
                _item.fileType = _cursor.getString(_cursorIndexOfFileType);
                _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
                _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
                _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                _item.packageSignature = _cursor.getString(_cursorIndexOfPackageSignature);
                _item.permission = _cursor.getString(_cursorIndexOfPermission);
                _item.sampleName = _cursor.getString(_cursorIndexOfSampleName);
                _item.versionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                _item.versionName = _cursor.getString(_cursorIndexOfVersionName);
                _item.systemApp = _cursor.getInt(_cursorIndexOfSystemApp);
                _item.installed = _cursor.getInt(_cursorIndexOfInstalled);
                _item.installTime = _cursor.getLong(_cursorIndexOfInstallTime);
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.virusName = _cursor.getString(_cursorIndexOfVirusName);
                _item.dangerLevel = _cursor.getInt(_cursorIndexOfDangerLevel);
                _item.virusDesc = _cursor.getString(_cursorIndexOfVirusDesc);
                _item.language = _cursor.getString(_cursorIndexOfLanguage);
                _item.virusAct = _cursor.getString(_cursorIndexOfVirusAct);
                _item.engine = _cursor.getString(_cursorIndexOfEngine);
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                _item.showPriority = _cursor.getInt(_cursorIndexOfShowPriority);
                _item.virusMarkedError = _cursor.getInt(_cursorIndexOfVirusMarkedError);
                _item.virusHandled = _cursor.getInt(_cursorIndexOfVirusHandled);
                _item.virusDbVersion = _cursor.getString(_cursorIndexOfVirusDbVersion);
                _item.virusEngineVersion = _cursor.getString(_cursorIndexOfVirusEngineVersion);
                _item.virusScanTime = _cursor.getLong(_cursorIndexOfVirusScanTime);
                _item.enDesc = _cursor.getString(_cursorIndexOfEnDesc);
                _item.cnDesc = _cursor.getString(_cursorIndexOfCnDesc);
                _item.tmp1 = _cursor.getString(_cursorIndexOfTmp);
                _item.tmp2 = _cursor.getString(_cursorIndexOfTmp2);
                _item.tmp3 = _cursor.getString(_cursorIndexOfTmp3);
                _item.tmp4 = _cursor.getString(_cursorIndexOfTmp4);
                _item.tmp5 = _cursor.getString(_cursorIndexOfTmp5);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the query returns the pooled RoomSQLiteQuery to
            // its pool only once the query is no longer in use.
            _cursor.close();
            _statement.release();
        }
    }
}
