package org.dorravio.library.core.model;

import android.content.ContentValues;
import android.database.Cursor;

import org.dorravio.library.storage.CacheRecord;

/**
 * One config module's sync state, a row of table "m_t": the module name, its interval in minutes
 * and the time it was last synced. The name is stored in CacheRecord.TextCodec form, as the "a"
 * table stores it, so that both tables match on the same "m_n" text.
 */
public final class SyncRecord {
    public final String name;
    public int intervalMinutes;
    public long lastTime;

    public SyncRecord(String name) {
        this.name = name;
    }

    public SyncRecord(Cursor cursor) {
        this.name = CacheRecord.TextCodec.decode(cursor.getString(cursor.getColumnIndex("m_n")));
        this.intervalMinutes = cursor.getInt(cursor.getColumnIndex("m_i"));
        this.lastTime = cursor.getLong(cursor.getColumnIndex("l_s_t"));
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("m_n", CacheRecord.TextCodec.encode(this.name));
        values.put("m_i", Integer.valueOf(this.intervalMinutes));
        values.put("l_s_t", Long.valueOf(this.lastTime));
        return values;
    }
}
