package com.ads.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads and writes keyvalue rows through an in-memory map that is filled from the table once.
 */
public class PushKeyValueStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A ConcurrentHashMap cannot hold null values, so cache.put with a null value throws.
     */
    private static Map<String, String> cache = new ConcurrentHashMap();

    public static String get(Context context, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 12490, new Class[]{Context.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Loads the cache only while it is empty. After that, reads never reach the database.
        loadCache(PushDbHelper.getReadableDatabase2(context));
        return cache.get(key);
    }

    /**
     * The cache is updated before the row write is queued. The call returns false in every path
     * shown.
     */
    public static boolean put(final String key, final String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 12491, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("key", key);
            contentValues.put("value", value);
            final SQLiteDatabase writableDatabase2 = PushDbHelper.getWritableDatabase2(AppContext.getAppContext());
            if (writableDatabase2 != null) {
                // Filling the cache first keeps a put on an empty cache from stopping the stored
                // rows from loading later.
                if (cache.isEmpty()) {
                    loadCache(writableDatabase2);
                }
                // A null value throws here. The catch below then returns false and nothing is
                // queued.
                cache.put(key, value);
                // The row is written in the background; the cache is updated at once.
                PushThreadPool.getExecutor().submit(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12539, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // replaceOrThrow runs on the pool thread, so an SQLException there never
                        // reaches put's caller.
                        writableDatabase2.replaceOrThrow("keyvalue", null, contentValues);
                    }
                });
            }
            // The result is false even when the write has been queued.
            return false;
        } catch (Throwable unused) {
            return false;
        }
    }

    private static void loadCache(SQLiteDatabase db) {
        String key;
        String value;
        if (PatchProxy.proxy(new Object[]{db}, null, changeQuickRedirect, true, 12492, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        // The load is skipped when the database could not be opened (null) or the cache already
        // holds entries.
        if (cache.isEmpty() && db != null) {
            // Reads every row of the table.
            Cursor query = db.query("keyvalue", null, null, null, null, null, null);
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        do {
                            key = query.getString(query.getColumnIndex("key"));
                            value = query.getString(query.getColumnIndex("value"));
                            // A null value from the table makes this put throw. The catch below
                            // then ends the load with only the rows read so far.
                            cache.put(key, value);
                        } while (query.moveToNext());
                    }
                } catch (Exception unused) {
                } finally {
                    // The cursor is closed whether or not the load finished.
                    query.close();
                }
            }
        }
    }
}
