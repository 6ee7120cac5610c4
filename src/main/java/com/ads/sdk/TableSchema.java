package com.ads.sdk;

import android.database.sqlite.SQLiteDatabase;

/**
 * One table's create statement and its migration step, run by the database helper.
 */
public interface TableSchema {
    String getCreateSql();

    void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);
}
