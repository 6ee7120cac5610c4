package com.ads.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The residual provider's database: the junk-path rules kept from cloud answers (pathquery, keyed
 * by their stored dir, with the time "ut" they were written), their regex and temporary forms,
 * and the suffix and language name tables the rules point into.
 */
public class RubbishDbHelper extends SQLiteOpenHelper {
    private static final String RULE_COLUMNS = "pathid integer default(0), dir text primary key, "
            + "rescode integer default(0), cleantype integer default(0), contenttype integer default(0), "
            + "cleanadv integer default(0), dirs text, pkgs text, repkgs text, langnamealert text, "
            + "subdirs text, cleantime integer default(0), suffixinfo text, "
            + "unincleantime integer default(0), ut integer default(0)";

    public RubbishDbHelper(Context context) {
        super(context, "residual.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS pathquery(" + RULE_COLUMNS + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS regpathquery(" + RULE_COLUMNS + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS path_query_tmp(" + RULE_COLUMNS + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS suffixquery(_id integer primary key, suffix text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS langname(_id integer primary key, name text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS langalert(_id integer primary key, name text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
