package com.cynorix.clean.files.rubbish.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.CancellationSignal;

import com.ads.sdk.IndexerDbHelper;
import com.ads.sdk.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Provider over the file index database. Writes are accepted only from this app's own uid; reads
 * are not uid-checked.
 */
public class FileIndexProvider extends ContentProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SQLiteOpenHelper dbHelper = null;
    public Context context = null;
    public int ownUid = -1;
    public UriMatcher uriMatcher = null;
    public SQLiteDatabase database = null;

    /**
     * Lazily opens the writable database once. On failure it returns null, and the next call tries
     * again.
     */
    private synchronized SQLiteDatabase openDatabase() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5577, new Class[0], SQLiteDatabase.class);
        if (proxy.isSupported) {
            return (SQLiteDatabase) proxy.result;
        }
        try {
            if (this.database == null) {
                this.dbHelper = new IndexerDbHelper(getContext());
                this.database = this.dbHelper.getWritableDatabase();
            }
        } catch (Exception unused) {
        }
        return this.database;
    }

    public static Uri getContentUri(Context context, String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, path}, null, changeQuickRedirect, true, 5576, new Class[]{Context.class, String.class}, Uri.class);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        return Uri.parse("content://" + getAuthority(context) + "/" + path);
    }

    public static String getAuthority(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5575, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return context.getPackageName() + ".FileIndexProvider";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, values, selection, selectionArgs}, this, changeQuickRedirect, false, 5583, new Class[]{Uri.class, ContentValues.class, String.class, String[].class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Calls from other uids are silently ignored and report 0 rows.
        if (Binder.getCallingUid() != this.ownUid) {
            return 0;
        }
        int match = this.uriMatcher.match(uri);
        if (match == 102) {
            table = "dup_indexer";
        } else if (match != 103) {
            // Codes 101 and unmatched URIs (-1) both fall through to file_indexer.
            table = match != 104 ? "file_indexer" : "ScanStrategy";
        } else {
            table = "root_indexer";
        }
        try {
            return openDatabase().update(table, values, selection, selectionArgs);
        } catch (Exception unused) {
            return 0;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, selection, selectionArgs}, this, changeQuickRedirect, false, 5579, new Class[]{Uri.class, String.class, String[].class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (Binder.getCallingUid() != this.ownUid) {
            return 0;
        }
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return 0;
        }
        int match = this.uriMatcher.match(uri);
        // As in update, root_indexer (103) is mapped to its own table.
        if (match == 102) {
            table = "dup_indexer";
        } else if (match == 103) {
            table = "root_indexer";
        } else if (match != 104) {
            table = "file_indexer";
        } else {
            table = "ScanStrategy";
        }
        try {
            return db.delete(table, selection, selectionArgs);
        } catch (Exception unused) {
            return 0;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, values}, this, changeQuickRedirect, false, 5580, new Class[]{Uri.class, ContentValues.class}, Uri.class);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        if (Binder.getCallingUid() != this.ownUid) {
            return null;
        }
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return null;
        }
        int match = this.uriMatcher.match(uri);
        // Only root_indexer (103) and ScanStrategy (104) accept single inserts. Other URIs return
        // null; file_indexer and dup_indexer rows go through bulkInsert.
        if (match != 103) {
            if (match != 104) {
                return null;
            }
            try {
                return Uri.withAppendedPath(uri, String.valueOf(db.insertOrThrow("ScanStrategy", null, values)));
            } catch (Exception unused) {
                return null;
            }
        }
        long rowId = -1;
        try {
            rowId = db.insertOrThrow("root_indexer", null, values);
        } catch (Exception unused) {
        }
        try {
            // Insert failed: fall back to the id of the existing row with the same rd
            if (rowId <= 0 && values.containsKey("rd")) {
                String rdValue = values.getAsString("rd");
                Cursor cursor = null;
                try {
                    cursor = db.query("root_indexer", new String[]{"_id"}, "rd=?", new String[]{rdValue}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        rowId = cursor.getLong(0);
                    }
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable unused2) {
                        }
                    }
                } catch (Throwable unused3) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable unused4) {
                        }
                    }
                }
            }
        } catch (Exception unused6) {
            return null;
        }
        if (rowId <= 0) {
            return null;
        }
        try {
            return Uri.withAppendedPath(uri, String.valueOf(rowId));
        } catch (Exception unused5) {
            return null;
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{method, arg, bundle}, this, changeQuickRedirect, false, 5585, new Class[]{String.class, String.class, Bundle.class}, Bundle.class);
        if (proxy.isSupported) {
            return (Bundle) proxy.result;
        }
        if (Binder.getCallingUid() != this.ownUid) {
            return null;
        }
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return null;
        }
        // Merges a fresh scan in dup_indexer into file_indexer, keyed on path and rd, in three
        // steps. First, new paths are inserted. Then paths still present get ct set to arg. Then
        // paths absent from the scan are removed. Finally dup_indexer is emptied. The steps are
        // not wrapped in a transaction.
        if ("merge".equals(method)) {
            // arg must parse as a long, or a NumberFormatException reaches the caller.
            long mergeTime = Long.parseLong(arg);
            String dupJoinFile = "dup_indexer left join file_indexer on dup_indexer.path=file_indexer.path and dup_indexer.rd=file_indexer.rd";
            String fileJoinDup = "file_indexer left join dup_indexer on dup_indexer.path=file_indexer.path and dup_indexer.rd=file_indexer.rd";
            db.execSQL("insert into  file_indexer(path,rd,is_file,type,st,ut,ct,level,size) " + StringUtils.appendTo(new StringBuilder("select dup_indexer.path,dup_indexer.rd,dup_indexer.is_file,dup_indexer.type,dup_indexer.st,dup_indexer.ut,dup_indexer.ct,dup_indexer.level,dup_indexer.size from " + dupJoinFile + " where "), "file_indexer.path", " IS NULL"));
            db.execSQL("update file_indexer set ct=" + mergeTime + " where file_indexer._id in (select file_indexer._id from " + dupJoinFile + " where file_indexer.path IS NOT NULL)");
            // This must run after the insert. Otherwise the newly copied rows would have no match
            // in the left join and still be found.
            db.execSQL("delete from file_indexer where file_indexer._id in (select file_indexer._id from " + fileJoinDup + " where dup_indexer.path IS  NULL)");
            db.execSQL("delete from dup_indexer");
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5581, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.context = getContext();
        // Stored so that write methods can compare it against Binder.getCallingUid().
        this.ownUid = android.os.Process.myUid();
        String authority = getAuthority(getContext());
        this.uriMatcher = new UriMatcher(-1);
        this.uriMatcher.addURI(authority, "file_indexer", 101);
        this.uriMatcher.addURI(authority, "dup_indexer", 102);
        this.uriMatcher.addURI(authority, "root_indexer", 103);
        this.uriMatcher.addURI(authority, "ScanStrategy", 104);
        return true;
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, projection, selection, selectionArgs, sortOrder, cancellationSignal}, this, changeQuickRedirect, false, 5578, new Class[]{Uri.class, String[].class, String.class, String[].class, String.class, CancellationSignal.class}, Cursor.class);
        if (proxy.isSupported) {
            return (Cursor) proxy.result;
        }
        return super.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, 5582, new Class[]{Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class);
        if (proxy.isSupported) {
            return (Cursor) proxy.result;
        }
        int match = this.uriMatcher.match(uri);
        if (match == 102) {
            table = "dup_indexer";
        } else if (match != 103) {
            // The default file_indexer query is joined to root_indexer on rd, so the column names
            // passed in may need a table prefix.
            table = match != 104 ? "file_indexer left join root_indexer on file_indexer.rd=root_indexer._id" : "ScanStrategy";
        } else {
            table = "root_indexer";
        }
        try {
            return openDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
        } catch (Exception unused) {
            return null;
        }
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] valuesArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, valuesArray}, this, changeQuickRedirect, false, 5584, new Class[]{Uri.class, ContentValues[].class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (Binder.getCallingUid() != this.ownUid) {
            return -1;
        }
        if (valuesArray == null || valuesArray.length == 0) {
            return 0;
        }
        // Any URI other than dup_indexer writes to file_indexer.
        String table = this.uriMatcher.match(uri) != 102 ? "file_indexer" : "dup_indexer";
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return -1;
        }
        db.beginTransaction();
        try {
            for (ContentValues contentValues : valuesArray) {
                // Any failed row rolls back the whole batch and returns -1.
                if (db.insertOrThrow(table, null, contentValues) <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
            }
            db.setTransactionSuccessful();
            return valuesArray.length;
        } catch (Exception unused) {
            return -1;
        } finally {
            db.endTransaction();
        }
    }
}
