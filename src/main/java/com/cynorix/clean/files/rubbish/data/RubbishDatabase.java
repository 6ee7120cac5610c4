package com.cynorix.clean.files.rubbish.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens an SQLite file by path. If opening fails, db stays null: query then returns null and close
 * does nothing.
 */
public class RubbishDatabase {
    public SQLiteDatabase db;
    public Context context;

    public RubbishDatabase(Context context, String filePath) {
        this.context = context;
        try {
            db = SQLiteDatabase.openDatabase(filePath, null,
                    SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY,
                    null);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when the database is unavailable or the SQL throws. The caller must close the
     * returned cursor.
     */
    public Cursor query(String sql, String[] selectionArgs) {
        if (db == null) {
            return null;
        }
        Cursor tempCursor = null;
        try {
            tempCursor = db.rawQuery(sql, selectionArgs);
        } catch (Exception e) {
        }
        return tempCursor;
    }

    public void close() {
        try {
            if (db != null) {
                db.close();
            }
        } catch (Exception e) {
        }
    }
}
