package com.miletix.filesgo.taskmanager.behavior;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Schema version 2 of behavior.db.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public DatabaseHelper(Context context) {
        // Raising this version number makes onUpgrade run on existing installs.
        super(context, "behavior.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 43597,
                new Class[]{SQLiteDatabase.class}, void.class).isSupported) {
            return;
        }
        String boostBehavior = "CREATE TABLE boost_behavior (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "pkg_name TEXT NOT NULL," +
                "is_checked INTEGER NOT NULL," +
                "CONSTRAINT pkg_constraint UNIQUE (pkg_name)" + ")";
        db.execSQL(boostBehavior);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.proxy(new Object[]{db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)}, this,
                changeQuickRedirect, false, 43598, new Class[]{SQLiteDatabase.class, int.class, int.class},
                void.class).isSupported) {
            return;
        }
        // Only an upgrade from version 1 rebuilds the tables, and it drops all stored data. An
        // upgrade from any other version leaves the schema as it is.
        if (oldVersion == 1 && oldVersion < newVersion) {
            db.execSQL("DROP TABLE IF EXISTS boost_behavior");
            // Drops a rubbish table that onCreate never recreates.
            db.execSQL("DROP TABLE IF EXISTS rubbish_behavior");
            onCreate(db);
        }
    }
}
