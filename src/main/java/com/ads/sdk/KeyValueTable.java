package com.ads.sdk;

import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Schema of table "a". Key k is not UNIQUE, so the same key can appear on several rows.
 */
public final class KeyValueTable implements TableSchema {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion((byte) 0);

    @Override
    public final String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS a (_id INTEGER PRIMARY KEY,k TEXT ,v BLOB,a INTEGER,v_c INTEGER,m_n TEXT,ut INTEGER);";
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
