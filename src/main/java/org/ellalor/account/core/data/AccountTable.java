package org.ellalor.account.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ads.sdk.AssetFileReader;
import com.ads.sdk.LoginUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class AccountTable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void createTable(SQLiteDatabase db) {

        if (PatchProxy.proxy(new Object[]{db}, null, changeQuickRedirect,
                true, 18833, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported)
            return;

        // ON CONFLICT REPLACE means inserting an existing ac_supa_no replaces that row instead of
        // failing.
        db.execSQL("CREATE TABLE account ( _id INTEGER PRIMARY KEY AUTOINCREMENT,ac_login_type INTEGER NOT NULL,ac_supa_no TEXT NOT NULL,ac_uid TEXT,ac_nickname TEXT,ac_picture_url TEXT,ac_bg_picture_url TEXT,ac_source_app TEXT,ac_status INTEGER NOT NULL,ac_sid TEXT,ac_session_status INTEGER NOT NULL,ac_accesstoken TEXT,ac_identity TEXT,ac_servertime INTEGER,ac_random TEXT,ac_vtoken TEXT,UNIQUE(ac_supa_no) ON CONFLICT REPLACE);");

    }

    /**
     * Used only when upgrading from version 3 or older; running it on a table that already has
     * ac_vtoken would fail.
     */
    public static void addVtokenColumn(SQLiteDatabase db){

        if (PatchProxy.proxy(new Object[]{db}, null, changeQuickRedirect,
                true, 18834, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported)
            return;

        if(db!=null&&db.isOpen()){
            db.execSQL("ALTER TABLE account ADD COLUMN ac_vtoken TEXT;");
        }
    }

    // Copies the accounts of a legacy database into this one, then deletes the legacy database files.
    public static void migrateOldDatabase(Context context,SQLiteDatabase db){

        if (PatchProxy.proxy(new Object[]{context, db}, null, changeQuickRedirect,
                true, 18835, new Class[]{Context.class, SQLiteDatabase.class},
                Void.TYPE).isSupported)
            return;

        // Migration is skipped unless both databases are usable.
        if(context==null||db==null||!db.isOpen()){
            return;
        }

        String dbName = new String(new byte[]{97, 112, 117, 115, 95, 97, 99, 99, 111, 117, 110, 116, 95, 100, 98});
        // Guards against migrating the current database into itself.
        if(TextUtils.equals("ellalor_account_db",dbName)){
            return;
        }

        String oldDBPath = null;
        try {
            File databasePath = context.getDatabasePath(dbName);
            if(databasePath==null||!databasePath.exists()){
                return;
            }
            oldDBPath = databasePath.getAbsolutePath();
        }catch (Exception e){
        }
        // Stops when the legacy path could not be resolved.
        if(TextUtils.isEmpty(oldDBPath)){
            return;
        }

        Cursor cursor = null;
        SQLiteDatabase oldDB = null;
        try {

            oldDB = SQLiteDatabase.openDatabase(oldDBPath, null, SQLiteDatabase.OPEN_READONLY, null);
            cursor = oldDB.query("account", null, null, null, null, null, null);

            if (cursor != null&&cursor.moveToFirst()) {
                do {

                    ContentValues values = new ContentValues();
                    // The NOT NULL columns ac_login_type, ac_status and ac_session_status are
                    // copied, so the inserts meet the schema.
                    values.put("ac_supa_no", cursor.getString(cursor.getColumnIndex("ac_supa_no")));
                    values.put("ac_uid", cursor.getString(cursor.getColumnIndex("ac_uid")));
                    values.put("ac_login_type", cursor.getInt(cursor.getColumnIndex("ac_login_type")));
                    values.put("ac_nickname", cursor.getString(cursor.getColumnIndex("ac_nickname")));
                    values.put("ac_picture_url", cursor.getString(cursor.getColumnIndex("ac_picture_url")));
                    values.put("ac_bg_picture_url", cursor.getString(cursor.getColumnIndex("ac_bg_picture_url")));

                    values.put("ac_accesstoken", cursor.getString(cursor.getColumnIndex("ac_accesstoken")));

                    values.put("ac_status", cursor.getInt(cursor.getColumnIndex("ac_status")));
                    values.put("ac_session_status", cursor.getInt(cursor.getColumnIndex("ac_session_status")));
                    values.put("ac_sid", cursor.getString(cursor.getColumnIndex("ac_sid")));

                    values.put("ac_identity", cursor.getString(cursor.getColumnIndex("ac_identity")));
                    values.put("ac_servertime", cursor.getLong(cursor.getColumnIndex("ac_servertime")));
                    values.put("ac_random", cursor.getString(cursor.getColumnIndex("ac_random")));
                    values.put("ac_source_app", cursor.getString(cursor.getColumnIndex("ac_source_app")));

                    // Replaces on conflict, so migrated rows overwrite existing accounts with the
                    // same ac_supa_no.
                    db.insertWithOnConflict("account", null, values, SQLiteDatabase.CONFLICT_REPLACE);

                } while (cursor.moveToNext());
            }

            // The legacy database is closed before its files are deleted.
            if(oldDB!=null&&oldDB.isOpen()){
                oldDB.close();
            }

            String[] databaseList = context.databaseList();
            if(databaseList!=null&&databaseList.length>0){
                for(String database:databaseList){
                    // The prefix match also removes side files such as the journal of the legacy
                    // database.
                    if(database.startsWith(dbName)){
                        File databasePath = context.getDatabasePath(database);
                        AssetFileReader.delete(databasePath);
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            LoginUtils.closeCursor(cursor);
        }
    }
}
