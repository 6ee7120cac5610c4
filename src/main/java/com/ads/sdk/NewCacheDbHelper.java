package com.ads.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Helper for mf_cache_new.db, version 1, whose pathinfo stores text path ids.
 */
public class NewCacheDbHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewCacheDbHelper(Context context) {
        super(context, "mf_cache_new.db", null, 1);
    }

    private void createTables(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[] {db}, this, changeQuickRedirect, false, 5085,
                new Class[] {SQLiteDatabase.class}, void.class).isSupported) {
            return;
        }
        db.beginTransaction();
        // pathid is text to hold the string ids parsed from "a" in path query responses.
        db.execSQL("CREATE TABLE IF NOT EXISTS pathinfo(\n\t"
                + "_id     integer primary key autoincrement,\n\tpathtype\tinteger\tdefault(0),\n\t"
                + "pathid\ttext,\n\tpath\ttext,\n\t"
                + "cleantype\tinteger default(0),\n\tcleanlevel\tinteger default "
                + "(0),\n\tpkgid\tinteger,\n\t"
                + "cleanadv\tinteger default (0),\n\tcleanpro\t"
                + "integer default (0),\n\tlangdesc\ttext\n"
                + "\t)");
        // The unique constraint is on _id, which is already the primary key, so descriptions
        // themselves may repeat.
        db.execSQL("CREATE TABLE IF NOT EXISTS query_desc(\n\t"
                + "_id\tinteger primary key autoincrement,\n\tdesc_id\ttext,\n\t"
                + "desc_lang\ttext,\n\t"
                + "desc_text\ttext,\n\tCONSTRAINT uniid UNIQUE(_id)\n\t)");
        // One row per package name.
        db.execSQL("CREATE TABLE IF NOT EXISTS pkg(\n\t"
                + "_id\tinteger primary key autoincrement,\n\t"
                + "pkg_name\ttext,\n\tpkg_version\ttext,\n\t"
                + "CONSTRAINT unipkgname UNIQUE(pkg_name)\n\t)");
        // The index name is also used in mf_cache.db; they do not clash because each file is a
        // separate database.
        db.execSQL("CREATE INDEX IF NOT EXISTS pkgidindex ON pathinfo(pkgid)");
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[] {db}, this, changeQuickRedirect, false, 5086,
                new Class[] {SQLiteDatabase.class}, void.class).isSupported) {
            return;
        }
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
