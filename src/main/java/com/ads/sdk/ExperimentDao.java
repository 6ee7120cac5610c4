package com.ads.sdk;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.dorravio.library.experiment.ExpiringKey;
import kotlin.Unit;

/**
 * DAO over the "exp" table; the schema comes from ExperimentTable.
 */
public final class ExperimentDao extends BaseDao {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExperimentDao(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Replaces every stored experiment with the given list in one transaction, so readers never
     * see a half-written set. Returns false if any step throws.
     */
    public final boolean replaceAll(List<ExpiringKey> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 9278, new Class[]{List.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // The class-level lock serialises replaceAll calls across all instances that share
            // this DAO class.
            synchronized (ExperimentDao.class) {
                this.database.beginTransaction();
                // Clearing first makes this a full replacement; an empty list leaves the table
                // empty.
                this.database.delete("exp", null, null);
                for (ExpiringKey experiment : list) {
                    SQLiteDatabase db = this.database;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("fid", experiment.name);
                    contentValues.put("lid", experiment.scope);
                    contentValues.put("vid", experiment.tag);
                    contentValues.put("et", Long.valueOf(experiment.expiresAt));
                    // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back by
                    // comparing with 1.
                    contentValues.put("wo", Integer.valueOf(experiment.enabled ? 1 : 0));
                    // The config list is stored as one comma-joined string, so config items must
                    // not contain commas or they split apart on read.
                    contentValues.put("cfg", CollectionsKt.joinToString(experiment.entries, ",", "", "", -1, "...", null));
                    db.insert("exp", null, contentValues);
                }
                this.database.setTransactionSuccessful();
                Unit unit = Unit.INSTANCE;
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Runs on success and on failure; without setTransactionSuccessful the delete and
            // inserts are rolled back.
            super.closeTransaction();
        }
    }

    /**
     * Returns every stored experiment as a set, so duplicate rows collapse. Any read error returns
     * the rows gathered so far instead of throwing.
     */
    public final Set<ExpiringKey> getAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9279, new Class[0], Set.class);
        if (result.isSupported) {
            return (Set) result.result;
        }
        Cursor cursor = null;
        HashSet hashSet = new HashSet();
        try {
            cursor = this.database.query("exp", null, null, null, null, null, null);
            if (cursor == null) {
                return hashSet;
            }
            // Column indices are looked up once, before the loop, because they are the same for
            // every row.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("fid");
                int columnIndex2 = cursor.getColumnIndex("lid");
                int columnIndex3 = cursor.getColumnIndex("vid");
                int columnIndex4 = cursor.getColumnIndex("et");
                int columnIndex5 = cursor.getColumnIndex("cfg");
                int columnIndex6 = cursor.getColumnIndex("wo");
                do {
                    String string = cursor.getString(columnIndex5);
                    // Reverses the comma join from replaceAll: "a,b" becomes ["a","b"].
                    hashSet.add(new ExpiringKey(cursor.getString(columnIndex), cursor.getString(columnIndex2), cursor.getString(columnIndex3), CollectionsKt.toSet(StringsKt.split((CharSequence) string, new String[]{","}, false, 0)), cursor.getLong(columnIndex4), cursor.getInt(columnIndex6) == 1));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return hashSet;
        } catch (Throwable t) {
            if (cursor != null) {
                cursor.close();
            }
            throw t;
        }
        if (cursor != null) {
            cursor.close();
        }
        return hashSet;
    }

    /**
     * Sets the wifi-only flag on every row matching an experiment's fid, lid and vid. Experiments
     * with no matching row are skipped silently.
     */
    public final boolean updateWifiOnly(List<ExpiringKey> list, boolean wifiOnly) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, new Byte(wifiOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9280, new Class[]{List.class, boolean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("wo", Integer.valueOf(wifiOnly ? 1 : 0));
        try {
            this.database.beginTransaction();
            for (ExpiringKey experiment : list) {
                this.database.update("exp", contentValues, "fid=? and lid=? and vid=?", new String[]{experiment.name, experiment.scope, experiment.tag});
            }
            this.database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Only ends the transaction if one is open, because beginTransaction itself may have
            // thrown.
            if (this.database.inTransaction()) {
                this.database.endTransaction();
            }
        }
    }
}
