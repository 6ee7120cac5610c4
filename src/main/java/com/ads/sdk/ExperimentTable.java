package com.ads.sdk;

import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Schema of the "exp" table read and written by ExperimentDao.
 */
public final class ExperimentTable implements TableSchema {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion((byte) 0);

    @Override
    public final String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS exp (fid TEXT, lid TEXT, vid TEXT, et INTEGER, cfg TEXT, wo INTEGER);";
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (PatchProxy.proxy(new Object[]{database, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 9338, new Class[]{SQLiteDatabase.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // The table was added in version 3. Older databases get it created here because onCreate
        // does not run on upgrade. The SQL must stay identical to getCreateSql.
        if (oldVersion < 3) {
            database.execSQL("CREATE TABLE IF NOT EXISTS exp (fid TEXT, lid TEXT, vid TEXT, et INTEGER, cfg TEXT, wo INTEGER);");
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
