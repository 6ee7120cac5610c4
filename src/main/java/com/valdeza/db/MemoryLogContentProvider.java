package com.valdeza.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Exposes a single table, memory_log, through one URI; update and delete are no-ops returning 0.
 */
public class MemoryLogContentProvider extends ContentProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SQLiteDatabase database;
    /**
     * -1 is the code for a URI with no match, so only the memory_log path yields 1.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(-1);
    private MemoryLogOpenHelper openHelper;

    static {
        uriMatcher.addURI(MemoryLogContract.AUTHORITY, "memory_log", 1);
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39575, new Class[0], Boolean.TYPE);
        // Always returns true once the helper is built; the database file is opened lazily by
        // insert or query.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : (this.openHelper = new MemoryLogOpenHelper(getContext())) != null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{uri, contentValues}, this, changeQuickRedirect, false, 39576, new Class[]{Uri.class, ContentValues.class}, Uri.class);
        if (patchProxyResult.isSupported) {
            return (Uri) patchProxyResult.result;
        }
        try {
            // An unmatched URI throws here and the catch below turns it into a null result rather
            // than an error for the caller.
            if (uriMatcher.match(uri) != 1) {
                throw new IllegalArgumentException("This is a unKnow Uri" + uri.toString());
            }
            this.database = this.openHelper.getWritableDatabase();
            // The appended id is the row id from insert, or -1 if SQLite rejected the row.
            Uri insertUri = Uri.withAppendedPath(uri, "/" + this.database.insert("memory_log", null, contentValues));
            // Observers of the table URI are notified so open cursors can refresh.
            getContext().getContentResolver().notifyChange(uri, null);
            return insertUri;
        } catch (Exception unused) {
            return null;
        }
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, 39577, new Class[]{Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class);
        if (patchProxyResult.isSupported) {
            return (Cursor) patchProxyResult.result;
        }
        try {
            // Here the database is opened before the URI check, unlike insert, so an open failure
            // also returns null.
            this.database = this.openHelper.getReadableDatabase();
            if (uriMatcher.match(uri) != 1) {
                throw new IllegalArgumentException("This is a unKnow Uri" + uri.toString());
            }
            return this.database.query("memory_log", projection, selection, selectionArgs, null, null, sortOrder);
        } catch (Exception unused) {
            return null;
        }
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 39578, new Class[]{Uri.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        try {
            if (uriMatcher.match(uri) != 1) {
                throw new IllegalArgumentException("This is a unKnow Uri" + uri.toString());
            }
            // Same pattern as insert: unknown URIs give null instead of an exception.
            return "vnd.android.cursor.dir/vnd.provider.memorylog";
        } catch (Exception e) {
            return null;
        }
    }
}
