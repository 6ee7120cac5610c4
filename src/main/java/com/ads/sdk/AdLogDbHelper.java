/*
 * Opens the SQLite database that caches placement rows, through one process-wide helper built on
 * the application context. All schema work lives in onCreate, and both onUpgrade and onDowngrade
 * fall back to it, so any version change drops the ad_l_u_s_t table and recreates it empty instead
 * of migrating rows. Callers such as StrategyPersister obtain the helper through getInstance and
 * then open the writable database from it.
 */
package com.ads.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdLogDbHelper extends SQLiteOpenHelper {

    /**
     * Static redirect passed to PatchProxy at the top of every method; a method's own body runs
     * only when PatchProxy.isSupport returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String DATABASE_NAME = "AD_L_U_S";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which here wipes every
     * cached row; lowering it calls onDowngrade with the same result.
     */
    private static final int VERSION = 1;

    private static AdLogDbHelper instance;


    private AdLogDbHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    public static AdLogDbHelper getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7808, new Class[]{Context.class}, AdLogDbHelper.class)) {
            return (AdLogDbHelper) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 7808, new Class[]{Context.class}, AdLogDbHelper.class);
        } else {
            // Double-checked: the outer test skips the lock once the helper exists, and the inner
            // test stops two threads that both saw null from building two helpers.
            if (instance == null) {
                synchronized (AdLogDbHelper.class) {
                    if (instance == null) {
                        // The application context is kept rather than the caller's, so the
                        // long-lived singleton does not hold on to a short-lived context.
                        instance = new AdLogDbHelper(context.getApplicationContext());
                    }
                }
            }
            return instance;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        if (PatchProxy.isSupport(new Object[]{sqLiteDatabase}, this, changeQuickRedirect, false, 7809, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{sqLiteDatabase}, this, changeQuickRedirect, false, 7809, new Class[]{SQLiteDatabase.class}, Void.TYPE);
        } else {
            try {
                // Dropping first lets onCreate also serve as the upgrade path, removing a table
                // with an older column set before the new one is created.
                String dropTable = "DROP TABLE IF EXISTS ad_l_u_s_t";
                sqLiteDatabase.execSQL(dropTable);
                // AdLogMapper writes a placement's cache time into createdTimeInMS and its valid
                // duration into interval, and reads them back with getLong.
                String createOnceTable = "CREATE TABLE if not exists ad_l_u_s_t(id INTEGER PRIMARY KEY AUTOINCREMENT,adPositionId TEXT NOT NULL,sessionId TEXT NOT NULL,createdTimeInMS INTEGER NOT NULL,interval INTEGER DEFAULT 0)";
                sqLiteDatabase.execSQL(createOnceTable);
            } catch (Exception exp) {
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        if (PatchProxy.isSupport(new Object[]{sqLiteDatabase, new Integer(i), new Integer(i1)}, this, changeQuickRedirect, false, 7810, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{sqLiteDatabase, new Integer(i), new Integer(i1)}, this, changeQuickRedirect, false, 7810, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // No migration: an upgrade from any old version i to any new version i1 discards
            // stored data through onCreate.
            onCreate(sqLiteDatabase);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 7811, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 7811, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            onUpgrade(db, oldVersion, newVersion);
        }
    }
}
