package com.ads.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Helper for mf_cache.db at schema version 1.
 */
public class CacheDbHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CacheDbHelper(Context context) {
        super(context, "mf_cache.db", null, 1);
    }

    private void createTables(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[] {db}, this, changeQuickRedirect, false, 5083,
                new Class[] {SQLiteDatabase.class}, void.class).isSupported) {
            return;
        }
        // Every statement uses IF NOT EXISTS, so re-running on an existing database leaves it
        // unchanged.
        db.beginTransaction();
        // pathid is an integer here, whereas the newer cache stores it as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS pathinfo(\n\t"
                + "_id     integer primary key autoincrement,\n\t"
                + "pathtype\tinteger\tdefault(0),\n\t"
                + "pathid\tinteger default(0),\n\tpath\ttext,\n\t"
                + "cleantype\tinteger default(0),\n\tcleanlevel\tinteger default (0),\n\t"
                + "pkgid\tinteger,\n\tcleanadv\tinteger default (0),\n\tcleanpro\t"
                + "integer default (0),\n\tlangdesc\ttext\n\t"
                + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS query_abbrev(\n\t"
                + "_id\tinteger primary key autoincrement,\n\t"
                + "abbrev\ttext,\n\tCONSTRAINT uniabbrev UNIQUE(abbrev)\n\t"
                + ")");
        // abbrev_temp has no _id column; its unique constraint alone rejects duplicate
        // abbreviations.
        db.execSQL("CREATE TABLE IF NOT EXISTS abbrev_temp(\n\t"
                + "_abbrev\ttext,\n\tCONSTRAINT uniabbrev UNIQUE(_abbrev)\n\t"
                + ")");
        // desc is a SQL keyword, so it must stay quoted with backticks.
        db.execSQL("CREATE TABLE IF NOT EXISTS query_desc(\n\t"
                + "_id\tinteger primary key autoincrement,\n\t `desc`\ttext,\n\t"
                + "CONSTRAINT unidesc UNIQUE(`desc`)\n\t"
                + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS pkg(\n\t"
                + "_id\tinteger primary key autoincrement,\n\tpkg_id\t"
                + "integer,\n\tut\tinteger,\n\tstat integer,\n\tCONSTRAINT "
                + "unipkgid UNIQUE(pkg_id)\n\t)");
        // One row per (rule, rt, pt) combination; deep_cache_paths rows refer to it through tid.
        db.execSQL("CREATE TABLE IF NOT EXISTS deep_cache(\n\t"
                + "rule text not null,\n\t_id\tinteger primary key autoincrement,\n\trt text not "
                + "null,\n\tpt integer,\n\tct integer,size integer,CONSTRAINT "
                + "unirule UNIQUE(rule,rt,pt)\n\t)");
        db.execSQL("CREATE TABLE IF NOT EXISTS deep_cache_paths(\n\t"
                + "tid integer,\n\tpath text\n\t)");
        // The index supports lookups of path rows by package id.
        db.execSQL("CREATE INDEX IF NOT EXISTS pkgidindex ON pathinfo(pkgid)");
        db.setTransactionSuccessful();
        // endTransaction is not reached if a statement throws.
        db.endTransaction();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[] {db}, this, changeQuickRedirect, false, 5084,
                new Class[] {SQLiteDatabase.class}, void.class).isSupported) {
            return;
        }
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
