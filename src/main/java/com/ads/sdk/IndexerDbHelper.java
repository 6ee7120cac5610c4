package com.ads.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Helper for the mf_indexer database at schema version 1.
 */
public class IndexerDbHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public IndexerDbHelper(Context context) {
        super(context, "mf_indexer", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[] {db}, this, changeQuickRedirect, false, 5082,
                new Class[] {SQLiteDatabase.class}, void.class).isSupported) {
            return;
        }
        // All tables and the index are created in one transaction so a failure leaves none of
        // them.
        db.beginTransaction();
        // file_indexer and dup_indexer share one column layout; -1 defaults mark unset times.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS file_indexer(\n\t_id integer primary key "
                        + "autoincrement,\n\t "
                        + "path text not null,\n\trd integer not null,\n\tis_file integer,\n\ttype "
                        + "integer,\n\tst integer default -1,\n\tut integer default "
                        + "-1,\n\tlevel integer default 0,\n\tct integer default -1,\n\tsize integer "
                        + "default 0\n\t)");
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS dup_indexer(\n\t_id integer primary key "
                        + "autoincrement,\n\t "
                        + "path text not null,\n\trd integer not null,\n\tis_file integer,\n\ttype "
                        + "integer,\n\tst integer default -1,\n\tut integer default "
                        + "-1,\n\tlevel integer default 0,\n\tct integer default -1,\n\tsize integer "
                        + "default 0\n\t)");
        // The unique rd constraint keeps one row per root.
        db.execSQL("CREATE TABLE IF NOT EXISTS root_indexer(\n\t"
                + "_id integer primary key autoincrement,\n\t"
                + "rd text not null,\n\tCONSTRAINT uniroot UNIQUE(rd)\n\t)");
        db.execSQL("CREATE INDEX IF NOT EXISTS typeindex ON file_indexer(type)");
        // A rule may appear once per rule type.
        db.execSQL("CREATE TABLE IF NOT EXISTS ScanStrategy(\n\t"
                + "_id integer primary key autoincrement,\n\t"
                + "_rule text not null,\n\t_ruletype integer,\n\t_scantype integer,\n\t"
                + "_timestamp integer default -1,\n\tCONSTRAINT unirule UNIQUE(_ruletype,_rule)\n\t"
                + ")");
        db.setTransactionSuccessful();
        // endTransaction is not in a finally block, so an exception from execSQL leaves the
        // transaction open.
        db.endTransaction();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
