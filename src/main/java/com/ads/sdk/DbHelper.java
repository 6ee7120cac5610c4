package com.ads.sdk;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public final class DbHelper extends SQLiteOpenHelper {
    private final List<TableSchema> schemas;

    public DbHelper(List<? extends TableSchema> schemas, String path) {
        // Schema version 3; raising it calls onUpgrade on every schema.
        super(AppContext.getAppContext(), path, null, 3);
        this.schemas = (List<TableSchema>) schemas;
    }

    public final SQLiteDatabase getWritableDb() {
        try {
            // Returns null instead of throwing when the database cannot be opened, so callers must
            // check.
            return getWritableDatabase();
        } catch (Exception e) {
            return null;
        }
    }

    public final SQLiteDatabase getReadableDb() {
        try {
            return getReadableDatabase();
        } catch (Exception e) {
            return null;
        }
    }

    public final void onCreate(SQLiteDatabase db) {
        try {
            // A failing statement ends the loop, so later tables are not created, and the error is
            // not rethrown.
            for (TableSchema schema : schemas) {
                db.execSQL(schema.getCreateSql());
            }
        } catch (Exception e) {

        }
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (TableSchema schema : schemas) {
            schema.onUpgrade(db, oldVersion, newVersion);
        }
    }

    public static final Marker MARKER = new Marker();

    public static final class Marker {
        /**
         * The private constructor leaves MARKER as the only instance.
         */
        private Marker() {
        }
    }
}
