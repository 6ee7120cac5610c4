package com.ads.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.dorravio.library.core.model.SyncRecord;
import org.dorravio.library.storage.CacheRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * DAO over the "m_t" table (MetricTable): one SyncRecord per module name. Writes lock on the class
 * and run in one transaction, as the other DAOs of the cache do; errors are swallowed.
 */
public final class TimestampDao extends BaseDao {

    public TimestampDao(SQLiteDatabase database) {
        super(database);
    }

    public final List<SyncRecord> queryRecords() {
        ArrayList<SyncRecord> records = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.query("m_t", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    records.add(new SyncRecord(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            closeCursor(cursor);
        }
        return records;
    }

    /** Updates the row of each record's module, or inserts one when the module has none. */
    public final void insertRecords(List<SyncRecord> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        synchronized (TimestampDao.class) {
            try {
                this.database.beginTransaction();
                for (SyncRecord record : list) {
                    String[] args = {CacheRecord.TextCodec.encode(record.name)};
                    if (this.database.update("m_t", record.toContentValues(), "m_n=?", args) == 0) {
                        this.database.insert("m_t", null, record.toContentValues());
                    }
                }
                this.database.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                closeTransaction();
            }
        }
    }

    public final void deleteRecords(List<SyncRecord> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (SyncRecord record : list) {
            names.add(CacheRecord.TextCodec.encode(record.name));
        }
        deleteNames(names);
    }

    /** The names are in their stored form, as the "a" table's "m_n" column gives them. */
    public final void deleteByModuleNames(Set<String> moduleNames) {
        if (moduleNames != null && !moduleNames.isEmpty()) {
            deleteNames(moduleNames);
        }
    }

    private void deleteNames(Iterable<String> names) {
        synchronized (TimestampDao.class) {
            try {
                this.database.beginTransaction();
                for (String name : names) {
                    this.database.delete("m_t", "m_n=?", new String[]{name});
                }
                this.database.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                closeTransaction();
            }
        }
    }

    /**
     * The stored name of the module synced longest ago, the one the daily trim clears; null when
     * the table is empty or the query fails.
     */
    public final String queryModuleName() {
        Cursor cursor = null;
        try {
            cursor = this.database.query("m_t", new String[]{"m_n"}, null, null, null, null, "l_s_t ASC", "1");
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        } finally {
            closeCursor(cursor);
        }
    }
}
