package com.miletix.filesgo.taskmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Database "optimizer" at schema version 2.
 */
public class OptimizerDbHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OptimizerDbHelper(Context context) {
        super(context, "optimizer", null, 2);
    }

    /**
     * This runs only when the database file does not exist yet. Schema changes for existing
     * installs have to go in onUpgrade.
     */
    public void onCreate(SQLiteDatabase db) {
        if (!PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 43609, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            String sql = "CREATE TABLE bwlist ( _id INTEGER PRIMARY KEY AUTOINCREMENT,_pkg TEXT,_extra TEXT,_type INTEGER);";
            db.execSQL(sql);
        }
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
