package com.ads.sdk;

import kotlin.Unit;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dorravio.library.storage.FileRecord;
import kotlin.Unit;

/**
 * DAO over the "f" table, whose rows are keyed in practice by file name (f_n), though the schema
 * does not make f_n unique.
 */
public final class FileDao extends BaseDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion((byte) 0);

    public FileDao(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Upserts each record by file name in one transaction. A null or empty list does nothing, and
     * errors are swallowed, so any failure rolls back the whole batch.
     */
    public final void insertOrUpdateAll(List<FileRecord> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 9301, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (list == null || list.isEmpty()) return;
        synchronized (FileDao.class) {
            try {
                this.database.beginTransaction();
                for (FileRecord fileRecord : list) {
                    // The exists check and the write share one lock and one transaction, so two
                    // callers cannot both insert the same name.
                    if (exists(fileRecord)) {
                        updateItem(fileRecord);
                    } else {
                        this.database.insert("f", null, fileRecord.toContentValues());
                    }
                }
                this.database.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                super.closeTransaction();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void insertOrUpdate(FileRecord fileRecord) {
        if (PatchProxy.proxy(new Object[]{fileRecord}, this, changeQuickRedirect, false, 9302, new Class[]{FileRecord.class}, void.class).isSupported) {
            return;
        }
        if (fileRecord == null) {
            return;
        }
        synchronized (FileDao.class) {
            try {
                this.database.beginTransaction();
                if (exists(fileRecord)) {
                    updateItem(fileRecord);
                } else {
                    this.database.insert("f", null, fileRecord.toContentValues());
                }
                this.database.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                super.closeTransaction();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Updates every row with this file name, overwriting all columns that toContentValues
     * supplies.
     */
    private final void updateItem(FileRecord fileRecord) {
        if (PatchProxy.proxy(new Object[]{fileRecord}, this, changeQuickRedirect, false, 9303, new Class[]{FileRecord.class}, void.class).isSupported) {
            return;
        }
        ContentValues values = fileRecord.toContentValues();
        this.database.update("f", values, "f_n=?", new String[]{fileRecord.fileName});
    }

    public final List<FileRecord> getAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9304, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList records = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = this.database.query("f", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    records.add(new FileRecord(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            closeCursor(cursor);
        }
        return records;
    }

    /**
     * Returns the rows whose status is not 64, so 64 is the finished state. Errors give back a
     * partial or empty list.
     */
    public final List<FileRecord> getUnfinished() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9305, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList records = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = this.database.query("f", null, "st!=?", new String[]{"64"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    records.add(new FileRecord(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            closeCursor(cursor);
        }
        return records;
    }

    /**
     * Returns false on a query error, so the caller then inserts, which can create a duplicate
     * row.
     */
    private final boolean exists(FileRecord fileRecord) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileRecord}, this, changeQuickRedirect, false, 9306, new Class[]{FileRecord.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Cursor cursor = null;
        try {
            cursor = this.database.query("f", new String[]{"_id"}, "f_n=?", new String[]{fileRecord.fileName}, null, null, null);
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            return false;
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * Adds each delta to the stored v_c count for that file name. Names with no row are ignored,
     * and a failed entry is skipped without aborting the others.
     */
    public final void addCounts(Map<String, Integer> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 9307, new Class[]{Map.class}, void.class).isSupported) {
            return;
        }
        if (map == null || map.isEmpty()) {
            return;
        }
        synchronized (FileDao.class) {
            try {
                this.database.beginTransaction();
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    String key = entry.getKey();
                    int intValue = entry.getValue().intValue();
                    Cursor cursor = null;
                    try {
                        cursor = this.database.query("f", new String[]{"v_c"}, "f_n=?", new String[]{key}, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            // The read and the write happen under the same lock and transaction,
                            // so concurrent increments are not lost. For example, a stored 3 plus
                            // a delta of 2 stores 5.
                            int count = cursor.getInt(0);
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("v_c", Integer.valueOf(count + intValue));
                            this.database.update("f", contentValues, "f_n=?", new String[]{key});
                        }
                    } catch (Exception e) {
                    } finally {
                        closeCursor(cursor);
                    }
                }
                this.database.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                closeTransaction();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Returns up to 10 file names with a positive v_c, highest count first.
     */
    public final List<String> getTopNames() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9308, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList names = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = this.database.query("f", new String[]{"f_n"}, "v_c>0", null, null, null, "v_c DESC", "10");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    names.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            closeCursor(cursor);
        }
        return names;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
