package com.ads.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Opens the "push_db" database at schema version 4 and shares one helper per process.
 */
public class PushDbHelper extends SQLiteOpenHelper {
    private static volatile PushDbHelper instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PushDbHelper(Context context) {
        // Raising this version number makes SQLiteOpenHelper call onUpgrade on existing databases.
        super(context, "push_db", null, 4);
    }

    /**
     * The first caller's context creates the helper. Later contexts are ignored.
     */
    public static PushDbHelper getInstance(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12404, new Class[]{Context.class}, PushDbHelper.class);
        if (proxy.isSupported) {
            return (PushDbHelper) proxy.result;
        }
        // Double-checked locking. It relies on the field being volatile so other threads see a
        // fully built helper.
        if (instance == null) {
            synchronized (PushDbHelper.class) {
                if (instance == null) {
                    instance = new PushDbHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null instead of throwing when the database cannot be opened. Callers must check for
     * null.
     */
    public static SQLiteDatabase getReadableDatabase2(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12405, new Class[]{Context.class}, SQLiteDatabase.class);
        if (proxy.isSupported) {
            return (SQLiteDatabase) proxy.result;
        }
        try {
            return getInstance(context).getReadableDatabase();
        } catch (SQLiteException unused) {
            return null;
        }
    }

    /**
     * Same null-on-SQLiteException contract as the readable variant.
     */
    public static SQLiteDatabase getWritableDatabase2(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12406, new Class[]{Context.class}, SQLiteDatabase.class);
        if (proxy.isSupported) {
            return (SQLiteDatabase) proxy.result;
        }
        try {
            return getInstance(context).getWritableDatabase();
        } catch (SQLiteException unused) {
            return null;
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 12407, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both tables are created in one transaction, so a failure leaves neither table behind.
        db.beginTransaction();
        PushTables.MessageTable.createTable(db);
        PushTables.KeyValueTable.createTable(db);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing is done when the old version is already 4.
        if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 12408, new Class[]{SQLiteDatabase.class, int.class, int.class}, Void.TYPE).isSupported || oldVersion == 4) {
            return;
        }
        // Only push_messages is recreated. Its stored rows are lost, while keyvalue rows survive
        // the upgrade.
        db.beginTransaction();
        PushTables.MessageTable.dropTable(db);
        PushTables.MessageTable.createTable(db);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
