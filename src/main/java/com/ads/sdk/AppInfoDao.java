package com.ads.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.dorravio.library.storage.AppRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the "aa" table, which holds one row per AppRecord.
 */
public final class AppInfoDao extends BaseDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final EmptyTag EMPTY_TAG2 = new EmptyTag((byte) 0);
    private static final String tag = AppInfoDao.class.getSimpleName();

    public AppInfoDao(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Replaces the whole "aa" table with the given list in one transaction, so readers see either
     * the old rows or the new rows. A null list leaves the table unchanged.
     */
    public final void replaceAppInfos(List<AppRecord> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 9283, new Class[]{List.class}, Void.TYPE).isSupported || list == null) {
            return;
        }
        synchronized (AppInfoDao.class) {
            try {
                System.currentTimeMillis();
                this.database.beginTransaction();
                // Clearing the table first means an empty list leaves it empty.
                this.database.delete("aa", null, null);
                for (AppRecord appInfo : list) {
                    SQLiteDatabase db = this.database;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("p", appInfo.packageName);
                    contentValues.put("vn", appInfo.versionName);
                    contentValues.put("vc", appInfo.versionCode);
                    contentValues.put("d_u", appInfo.downloadUrl);
                    contentValues.put("d_m", appInfo.downloadMd5);
                    contentValues.put("d_s", appInfo.downloadStatus);
                    contentValues.put("m_d", appInfo.md5);
                    contentValues.put("t1", appInfo.title);
                    contentValues.put("t2", appInfo.subtitle);
                    contentValues.put("i_u", appInfo.iconUrl);
                    contentValues.put("b", appInfo.description);
                    contentValues.put("a", appInfo.author);
                    contentValues.put("f", Integer.valueOf(appInfo.flags));
                    contentValues.put("ts", Long.valueOf(appInfo.timestamp));
                    contentValues.put("n_i_u", appInfo.newIconUrl);
                    contentValues.put("n_t1", appInfo.newTitle);
                    contentValues.put("n_t2", appInfo.newSubtitle);
                    contentValues.put("a_l", appInfo.actionLabel);
                    contentValues.put("a_i", appInfo.actionIcon);
                    contentValues.put("s", appInfo.state);
                    db.insert("aa", null, contentValues);
                }
                this.database.setTransactionSuccessful();
                // Ends the transaction, and since it was marked successful, the delete and inserts
                // commit together.
                closeTransaction();
            } catch (Exception e) {
                // The transaction was not marked successful, so ending it discards the delete and
                // the partial inserts, and the old rows remain. The exception is swallowed.
                closeTransaction();
            } catch (Throwable throwable) {
                closeTransaction();
                throw throwable;
            }
        }
    }

    /**
     * Returns every "aa" row as an AppRecord in query order. On any error it returns the rows read
     * so far, and never returns null.
     */
    public final List<AppRecord> queryAppInfos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9284, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList<AppRecord> appInfos = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.query("aa", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    appInfos.add(new AppRecord(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            closeCursor(cursor);
        }
        return appInfos;
    }

    public static final class EmptyTag {
        private EmptyTag() {
        }

        public EmptyTag(byte b) {
            this();
        }
    }
}
