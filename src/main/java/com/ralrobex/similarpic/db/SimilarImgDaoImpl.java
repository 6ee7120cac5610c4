package com.ralrobex.similarpic.db;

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
 * The SQL is prepared once per DAO. SharedSQLiteStatement objects are reused through
 * acquire/release.
 */
@SuppressWarnings("unchecked")
public final class SimilarImgDaoImpl implements SimilarImgDao {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfSimilarImgTb;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSimilarImgTb;

    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

    public SimilarImgDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSimilarImgTb = new EntityInsertionAdapter<SimilarImgTb>(__db) {

            @Override
            public final String createQuery() {
                // nullif(?, 0) turns uuid 0 into NULL, so SQLite assigns the next id; for example,
                // a new SimilarImgTb with uuid 0 gets the table's next rowid. A nonzero uuid that
                // already exists hits OR ABORT and fails the insert.
                return "INSERT OR ABORT INTO `similar_img`(`uuid`,`img_id`,`img_path`,`img_width`,`img_height`,`quality`,`size`,`timeStamp`,`figure`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, SimilarImgTb value) {
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 13541, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                stmt.bindLong(1, value.uuid);
                stmt.bindLong(2, value.imgId);
                // NULL is bound for a missing path, but img_path is NOT NULL, so such a row is
                // rejected by SQLite.
                if (value.imgPath == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.imgPath);
                }
                stmt.bindLong(4, value.imgWidth);
                stmt.bindLong(5, value.imgHeight);
                stmt.bindDouble(6, value.quality);
                stmt.bindLong(7, value.size);
                stmt.bindLong(8, value.timeStamp);
                stmt.bindLong(9, value.figure);
            }
        };
        this.__deletionAdapterOfSimilarImgTb = new EntityDeletionOrUpdateAdapter<SimilarImgTb>(__db) {

            @Override
            public final String createQuery() {
                return "DELETE FROM `similar_img` WHERE `uuid` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, SimilarImgTb value) {
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 13542, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                stmt.bindLong(1, value.uuid);
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {

            @Override
            public final String createQuery() {
                String _query = "DELETE FROM similar_img";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {

            @Override
            public final String createQuery() {
                String _query = "DELETE FROM similar_img WHERE img_path= ?";
                return _query;
            }
        };
    }

    @Override
    public final void insertAll(SimilarImgTb... simImgArray) {
        if (PatchProxy.proxy(new Object[]{simImgArray}, this, changeQuickRedirect, false, 13543, new Class[]{SimilarImgTb[].class}, Void.TYPE).isSupported) {
            return;
        }
        // All rows are inserted in one transaction: one failing row rolls back the whole batch. An
        // empty array commits nothing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSimilarImgTb.insert(simImgArray);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void deleteByPath(String imgPath) {
        if (PatchProxy.proxy(new Object[]{imgPath}, this, changeQuickRedirect, false, 13545, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
        // A null path binds NULL. In SQL, `img_path = NULL` is never true, so nothing is deleted.
        if (imgPath == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, imgPath);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released only after the transaction ends, so it can be reused by
            // the next call.
            __preparedStmtOfDeleteByPath.release(_stmt);
        }
    }

    @Override
    public final List<SimilarImgTb> getAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13546, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        final String _sql = "SELECT * FROM similar_img";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false: the query is not cancellable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfImgId = CursorUtil.getColumnIndexOrThrow(_cursor, "img_id");
            final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "img_path");
            final int _cursorIndexOfImgWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "img_width");
            final int _cursorIndexOfImgHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "img_height");
            final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfFigure = CursorUtil.getColumnIndexOrThrow(_cursor, "figure");
            // Capacity is the row count, so the list does not grow while filling.
            final List<SimilarImgTb> _result = new ArrayList<SimilarImgTb>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SimilarImgTb _item;
                _item = new SimilarImgTb();
                _item.uuid = _cursor.getLong(_cursorIndexOfUuid);
                _item.imgId = _cursor.getLong(_cursorIndexOfImgId);
                _item.imgPath = _cursor.getString(_cursorIndexOfImgPath);
                // Width and height are read as int. Stored values outside int range would not
                // survive the read.
                _item.imgWidth = _cursor.getInt(_cursorIndexOfImgWidth);
                _item.imgHeight = _cursor.getInt(_cursorIndexOfImgHeight);
                _item.quality = _cursor.getDouble(_cursorIndexOfQuality);
                _item.size = _cursor.getLong(_cursorIndexOfSize);
                _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                _item.figure = _cursor.getLong(_cursorIndexOfFigure);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled query are always freed, even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
