package com.ads.sdk;

import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PushTables {

    /**
     * DDL for the push_messages table.
     */
    public static class MessageTable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static void dropTable(SQLiteDatabase db) {
            if (PatchProxy.proxy(new Object[]{db}, null, changeQuickRedirect, true, 12529, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            // Without IF EXISTS, this throws when the table is absent.
            db.execSQL("DROP TABLE push_messages");
        }

        public static void createTable(SQLiteDatabase db) {
            if (PatchProxy.proxy(new Object[]{db}, null, changeQuickRedirect, true, 12530, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            // msg_id is UNIQUE, so inserting a duplicate message id fails unless the caller
            // chooses a conflict policy.
            db.execSQL("CREATE TABLE push_messages ( _id INTEGER PRIMARY KEY AUTOINCREMENT,msg_content TEXT,msg_id TEXT UNIQUE,msg_servertime INTEGER NOT NULL,msg_localtime INTEGER NOT NULL,msg_localexpire INTEGER,msg_status INTEGER NOT NULL,servertime INTEGER,msg_type INTEGER,msg_sid TEXT,msg_module INTEGER);");
        }
    }

    /**
     * DDL for the keyvalue table.
     */
    public static class KeyValueTable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static void createTable(SQLiteDatabase db) {
            if (PatchProxy.proxy(new Object[]{db}, null, changeQuickRedirect, true, 12456, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            // ON CONFLICT REPLACE makes a second write with the same key replace the earlier row.
            db.execSQL("CREATE TABLE keyvalue ( _id INTEGER PRIMARY KEY AUTOINCREMENT,key TEXT NOT NULL,value TEXT,UNIQUE(key) ON CONFLICT REPLACE);");
        }
    }
}
