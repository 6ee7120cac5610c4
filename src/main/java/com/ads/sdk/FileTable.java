package com.ads.sdk;

import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Schema of the "f" table used by FileDao.
 */
public final class FileTable implements TableSchema {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion((byte) 0);

    @Override
    public final String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS f (_id INTEGER PRIMARY KEY,f_n TEXT,f_f_n TEXT,fs INTEGER,st INTEGER,d_u TEXT,d_m TEXT,d_s INTEGER,v_c INTEGER,m_d TEXT,a TEXT);";
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (PatchProxy.proxy(new Object[]{database, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 9339, new Class[]{SQLiteDatabase.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Runs only on an upgrade straight to version 2. It clears the rows but keeps the table,
        // so any later version skips this wipe.
        if (oldVersion < 2 && newVersion == 2) {
            database.delete("f", null, null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
