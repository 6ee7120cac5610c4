package com.ads.sdk;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Data access object implementation for the abnormal table
 */
public final class AbnormalDaoImpl implements SettingsStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RoomDatabase database;

    private final EntityInsertionAdapter<AbnormalRecord> insertionAdapter;

    /**
     * 实体根据主键删除的适配器
     */
    private final EntityDeletionOrUpdateAdapter<AbnormalRecord> deletionOrUpdateAdapter;

    /**
     * Room-style DAO for the `abnormal` table, built on one RoomDatabase that the caller owns.
     * Both adapters compile their SQL lazily from createQuery and bind one record per execution.
     */
    public AbnormalDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter =
                new EntityInsertionAdapter<AbnormalRecord>(database) {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public String createQuery() {
                        // `nullif(?, 0)` turns an id of 0 into NULL, so SQLite assigns a new rowid
                        // for a record whose id was never set. INSERT OR REPLACE means a nonzero
                        // id that already exists overwrites that row rather than failing. The
                        // column list must stay in the same order as the bind indexes 1 to 36
                        // below.
                        return "INSERT OR REPLACE INTO `abnormal`(`id`,`package_file_tag`,`file_hash`,`file_type`,`file_path`,`file_size`,`package_name`,`package_signature`,`permission`,`sample_name`,`version_code`,`version_name`,`system_app`,`installed`,`install_time`,`update_time`,`virus_name`,`danger_level`,`virus_desc`,`language`,`virus_act`,`engine`,`status`,`show_priority`,`virus_marked_error`,`virus_handled`,`virus_db_version`,`virus_engine_version`,`virus_scan_time`,`en_desc`,`cn_desc`,`tmp_1`,`tmp_2`,`tmp_3`,`tmp_4`,`tmp_5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, AbnormalRecord data) {
                        // When a patch is installed for this method, PatchProxy runs it instead
                        // and the body is skipped. The same guard opens every method here.
                        if (PatchProxy.proxy(new Object[]{stmt, data}, this, changeQuickRedirect, false, 32792,
                                new Class[]{SupportSQLiteStatement.class, AbnormalRecord.class}, void.class).isSupported) {
                            return;
                        }
                        // Primitive fields are bound directly and can never be NULL. Each String
                        // field is bound as NULL when it is null, because bindString does not take
                        // null.
                        stmt.bindLong(1, data.id);
                        if (data.packageFileTag == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, data.packageFileTag);
                        }
                        if (data.fileHash == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, data.fileHash);
                        }
                        if (data.fileType == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindString(4, data.fileType);
                        }
                        if (data.filePath == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, data.filePath);
                        }
                        stmt.bindLong(6, data.fileSize);
                        if (data.packageName == null) {
                            stmt.bindNull(7);
                        } else {
                            stmt.bindString(7, data.packageName);
                        }
                        if (data.packageSignature == null) {
                            stmt.bindNull(8);
                        } else {
                            stmt.bindString(8, data.packageSignature);
                        }
                        if (data.permission == null) {
                            stmt.bindNull(9);
                        } else {
                            stmt.bindString(9, data.permission);
                        }
                        if (data.sampleName == null) {
                            stmt.bindNull(10);
                        } else {
                            stmt.bindString(10, data.sampleName);
                        }
                        stmt.bindLong(11, data.versionCode);
                        if (data.versionName == null) {
                            stmt.bindNull(12);
                        } else {
                            stmt.bindString(12, data.versionName);
                        }
                        stmt.bindLong(13, data.systemApp);
                        stmt.bindLong(14, data.installed);
                        stmt.bindLong(15, data.installTime);
                        stmt.bindLong(16, data.updateTime);
                        if (data.virusName == null) {
                            stmt.bindNull(17);
                        } else {
                            stmt.bindString(17, data.virusName);
                        }
                        stmt.bindLong(18, data.dangerLevel);
                        if (data.virusDesc == null) {
                            stmt.bindNull(19);
                        } else {
                            stmt.bindString(19, data.virusDesc);
                        }
                        if (data.language == null) {
                            stmt.bindNull(20);
                        } else {
                            stmt.bindString(20, data.language);
                        }
                        if (data.virusAct == null) {
                            stmt.bindNull(21);
                        } else {
                            stmt.bindString(21, data.virusAct);
                        }
                        if (data.engine == null) {
                            stmt.bindNull(22);
                        } else {
                            stmt.bindString(22, data.engine);
                        }
                        stmt.bindLong(23, data.status);
                        stmt.bindLong(24, data.showPriority);
                        stmt.bindLong(25, data.virusMarkedError);
                        stmt.bindLong(26, data.virusHandled);
                        if (data.virusDbVersion == null) {
                            stmt.bindNull(27);
                        } else {
                            stmt.bindString(27, data.virusDbVersion);
                        }
                        if (data.virusEngineVersion == null) {
                            stmt.bindNull(28);
                        } else {
                            stmt.bindString(28, data.virusEngineVersion);
                        }
                        stmt.bindLong(29, data.virusScanTime);
                        if (data.enDesc == null) {
                            stmt.bindNull(30);
                        } else {
                            stmt.bindString(30, data.enDesc);
                        }
                        if (data.cnDesc == null) {
                            stmt.bindNull(31);
                        } else {
                            stmt.bindString(31, data.cnDesc);
                        }
                        if (data.tmp1 == null) {
                            stmt.bindNull(32);
                        } else {
                            stmt.bindString(32, data.tmp1);
                        }
                        if (data.tmp2 == null) {
                            stmt.bindNull(33);
                        } else {
                            stmt.bindString(33, data.tmp2);
                        }
                        if (data.tmp3 == null) {
                            stmt.bindNull(34);
                        } else {
                            stmt.bindString(34, data.tmp3);
                        }
                        if (data.tmp4 == null) {
                            stmt.bindNull(35);
                        } else {
                            stmt.bindString(35, data.tmp4);
                        }
                        if (data.tmp5 == null) {
                            stmt.bindNull(36);
                        } else {
                            stmt.bindString(36, data.tmp5);
                        }
                    }
                };
        // Despite the adapter type, this one only deletes, matching rows by primary key alone. The
        // other columns of the passed record are ignored.
        this.deletionOrUpdateAdapter =
                new EntityDeletionOrUpdateAdapter<AbnormalRecord>(database) {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public String createQuery() {
                        return "DELETE FROM `abnormal` WHERE `id` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, AbnormalRecord data) {
                        if (PatchProxy.proxy(new Object[]{stmt, data}, this, changeQuickRedirect, false, 31550,
                                new Class[]{SupportSQLiteStatement.class, AbnormalRecord.class}, void.class).isSupported) {
                            return;
                        }
                        // A record whose id is 0 matches no row, because inserting with id 0
                        // stored a generated id instead.
                        stmt.bindLong(1, data.id);
                    }
                };
    }

    @Override
    public void setValues(AbnormalRecord... alerts) {
        if (PatchProxy.proxy(new Object[]{alerts}, this, changeQuickRedirect, false, 31722,
                new Class[]{AbnormalRecord[].class}, void.class).isSupported) {
            return;
        }
        // All records are inserted in one transaction, so a failure on any of them rolls back the
        // whole batch. An empty array commits nothing.
        database.beginTransaction();
        try {
            insertionAdapter.insert(alerts);
            // This is reached only if every insert returned normally. endTransaction then commits,
            // and otherwise it rolls back.
            database.setTransactionSuccessful();
        } finally {
            // This runs even after an exception, so the transaction is never left open on this
            // thread.
            database.endTransaction();
        }
    }

    @Override
    public int getIntValue(String pkgName, int status) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pkgName, new Integer(status)}, this,
                changeQuickRedirect, false, 31726, new Class[]{String.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        final String _sql = "select count(*) from abnormal where package_file_tag like ? and status=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null pattern binds NULL, and `LIKE NULL` is never true, so the count is then 0.
        if (pkgName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkgName);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, status);
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _result;
            // count(*) always yields exactly one row. The 0 fallback is only a guard for a cursor
            // with no row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled statement is released, so the statement is
            // not returned to the pool while still in use.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getScore(String pkName, int status) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pkName, new Integer(status)}, this,
                changeQuickRedirect, false, 31727, new Class[]{String.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        final String _sql = "select count(*) from abnormal where file_path like ? and status=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (pkName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkName);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, status);
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getThreshold(String pkgName, int status) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pkgName, new Integer(status)}, this,
                changeQuickRedirect, false, 31728, new Class[]{String.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        final String _sql = "select count(*) from abnormal where package_name like ? and status=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (pkgName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkgName);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, status);
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
