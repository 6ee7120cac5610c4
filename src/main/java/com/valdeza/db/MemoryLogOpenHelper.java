package com.valdeza.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Owns memory_log.db at schema version 1; raising the version triggers onUpgrade.
 */
public class MemoryLogOpenHelper extends SQLiteOpenHelper implements MemoryLogContract{
    public static ChangeQuickRedirect changeQuickRedirect;

    public MemoryLogOpenHelper(Context context) {
        super(context, "memory_log.db", (SQLiteDatabase.CursorFactory) null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 39579, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // "if not exists" keeps a repeated call harmless; SQL errors are swallowed, leaving
            // the table absent.
            db.execSQL("create table if not exists memory_log (_id integer primary key,packageName varchar,memory long,boostTime varchar)");
        } catch (Exception unused) {
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 39580, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The drop target is the name as written, and any exception is ignored before onCreate
            // recreates the table if missing.
            db.execSQL("DROP TABLE IF EXISTS memory_log.db");
            onCreate(db);
        } catch (Exception unused) {
        }
    }
}
