package com.cynorix.clean.files.rubbish.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ads.sdk.CleanSdkContext;
import com.ads.sdk.CacheDbHelper;
import com.ads.sdk.NewCacheDbHelper;
import com.ads.sdk.SpHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * Content provider over the rule cache database. Only the tables registered in onCreate (pathinfo,
 * pkg, query_desc) can be reached by URI; any other URI maps to no table and the call returns -1
 * or null.
 */
public class CacheRuleProvider extends ContentProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NewCacheDbHelper dbHelper = null;
    public UriMatcher uriMatcher = null;
    public HashMap<Integer, String> tableNames = new HashMap<>();
    public SQLiteDatabase database = null;

    /**
     * Opens the writable database once and keeps it for the provider's lifetime. Any exception
     * leaves database null, so callers must handle a null return. Synchronized so concurrent calls
     * cannot create two helpers.
     */
    private synchronized SQLiteDatabase openDatabase() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5562, new Class[0], SQLiteDatabase.class);
        if (proxy.isSupported) {
            return (SQLiteDatabase) proxy.result;
        }
        try {
            if (this.database == null) {
                this.dbHelper = new NewCacheDbHelper(getContext());
                this.database = this.dbHelper.getWritableDatabase();
                SQLiteDatabase legacyDb = null;
                try {
                    // One-time wipe of the tables in the legacy cache database
                    if (!SpHelper.getBooleanPref(CleanSdkContext.getAppContext(), "clean_old_db_tag", false)) {
                        SpHelper.putBooleanPref(CleanSdkContext.getAppContext(), "clean_old_db_tag", true);
                        legacyDb = new CacheDbHelper(getContext()).getWritableDatabase();
                        legacyDb.delete("pathinfo", null, null);
                        legacyDb.delete("query_abbrev", null, null);
                        legacyDb.delete("abbrev_temp", null, null);
                        legacyDb.delete("query_desc", null, null);
                        legacyDb.delete("pkg", null, null);
                        legacyDb.delete("deep_cache", null, null);
                        legacyDb.delete("deep_cache_paths", null, null);
                    }
                    // The legacy handle is closed on both the normal and the failure path. The new
                    // database in this.database stays open.
                    if (legacyDb != null) {
                        try {
                            legacyDb.close();
                        } catch (Throwable unused) {
                        }
                    }
                } catch (Throwable unused2) {
                    if (legacyDb != null) {
                        try {
                            legacyDb.close();
                        } catch (Throwable unused3) {
                        }
                    }
                }
            }
        } catch (Exception unused4) {
        }
        return this.database;
    }

    /**
     * Maps the provider codes 100, 102 and 103 to table URIs. Any other code gives null, so
     * callers must check for it.
     */
    public static Uri getContentUri(Context context, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(i)}, null, changeQuickRedirect, true, 5561, new Class[]{Context.class, Integer.TYPE}, Uri.class);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        Uri baseUri = getBaseUri(context);
        switch (i) {
            case 100:
                return Uri.withAppendedPath(baseUri, "pathinfo");
            case 102:
                return Uri.withAppendedPath(baseUri, "pkg");
            case 103:
                return Uri.withAppendedPath(baseUri, "query_desc");
            default:
                return null;
        }
    }

    public static String getAuthority(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5559, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // This authority must match the one in onCreate's UriMatcher, or no URI will resolve to a
        // table.
        return context.getPackageName() + ".CacheRuleProvider";
    }

    public static Uri getBaseUri(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5560, new Class[]{Context.class}, Uri.class);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        return Uri.parse("content://" + getAuthority(context));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, values, selection, selectionArgs}, this, changeQuickRedirect, false, 5567, new Class[]{Uri.class, ContentValues.class, String.class, String[].class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            SQLiteDatabase db = openDatabase();
            // An unmatched URI gives -1, which tableNames has no entry for, so table is null and
            // the call returns -1.
            String table = tableNames.get(uriMatcher.match(uri));
            if (!TextUtils.isEmpty(table)) {
                // There is no null check on openDatabase here; a failed open throws a
                // NullPointerException, which the catch below turns into -1.
                return db.update(table, values, selection, selectionArgs);
            }
            return -1;
        } catch (Exception unused) {
            return -1;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, selection, selectionArgs}, this, changeQuickRedirect, false, 5566, new Class[]{Uri.class, String.class, String[].class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            SQLiteDatabase db = openDatabase();
            String table = tableNames.get(uriMatcher.match(uri));
            if (!TextUtils.isEmpty(table) && db != null) {
                return db.delete(table, selection, selectionArgs);
            }
        } catch (Exception unused) {
        }
        return -1;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, values}, this, changeQuickRedirect, false, 5565, new Class[]{Uri.class, ContentValues.class}, Uri.class);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        try {
            SQLiteDatabase db = openDatabase();
            String table = tableNames.get(uriMatcher.match(uri));
            if (!TextUtils.isEmpty(table) && db != null) {
                long rowId = -1;
                try {
                    // insertOrThrow is used so a constraint failure lands in the catch and leaves
                    // rowId at -1. Both that and a 0 id return null.
                    rowId = db.insertOrThrow(table, null, values);
                } catch (Exception unused) {
                }
                if (rowId <= 0) {
                    if (rowId <= 0) {
                        return null;
                    }
                }
                // The new row id is appended to the request URI; for example, id 7 on .../pkg
                // gives .../pkg/7.
                return Uri.withAppendedPath(uri, String.valueOf(rowId));
            }
        } catch (Exception unused2) {
        }
        return null;
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5563, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String authority = getAuthority(getContext());
        // Match codes 100, 102 and 103 double as the keys of tableNames, so the two maps must be
        // kept in step.
        this.uriMatcher = new UriMatcher(-1);
        this.uriMatcher.addURI(authority, "pathinfo", 100);
        this.uriMatcher.addURI(authority, "pkg", 102);
        this.uriMatcher.addURI(authority, "query_desc", 103);
        this.tableNames.clear();
        this.tableNames.put(100, "pathinfo");
        this.tableNames.put(102, "pkg");
        this.tableNames.put(103, "query_desc");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, 5564, new Class[]{Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class);
        if (proxy.isSupported) {
            return (Cursor) proxy.result;
        }
        try {
            SQLiteDatabase db = openDatabase();
            String table = tableNames.get(uriMatcher.match(uri));
            if (!TextUtils.isEmpty(table) && db != null) {
                // Grouping and having are not used; the caller's sort order is applied.
                return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
            }
        } catch (Exception unused) {
        }
        return null;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public int bulkInsert(Uri uri, ContentValues[] valuesArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, valuesArray}, this, changeQuickRedirect, false, 5568, new Class[]{Uri.class, ContentValues[].class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // This path has no try/catch. A null database from openDatabase throws at
        // beginTransaction, back to the caller.
        SQLiteDatabase db = openDatabase();
        String table = tableNames.get(uriMatcher.match(uri));
        if (TextUtils.isEmpty(table)) {
            return -1;
        }
        if (valuesArray == null || valuesArray.length == 0) {
            return 0;
        }
        db.beginTransaction();
        boolean committed = false;
        try {
            for (ContentValues contentValues : valuesArray) {
                // A row id of 0 or less aborts the whole batch. The transaction is then rolled
                // back and -1 is returned, so the batch is all-or-nothing.
                if (db.insert(table, null, contentValues) <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
            }
            db.setTransactionSuccessful();
            committed = true;
        } catch (Exception unused) {
        } catch (Throwable th) {
            // Errors that are not Exceptions end the transaction here and are rethrown, so the
            // transaction is never left open.
            db.endTransaction();
            throw th;
        }
        db.endTransaction();
        return committed ? valuesArray.length : -1;
    }

    @Override // android.content.ContentProvider
    public Bundle call(String method, String arg, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{method, arg, bundle}, this, changeQuickRedirect, false, 5569, new Class[]{String.class, String.class, Bundle.class}, Bundle.class);
        if (proxy.isSupported) {
            return (Bundle) proxy.result;
        }
        // The "CLEANOBSELETEPATHDATA" method name must match the caller's string exactly. arg
        // must parse as a long; otherwise a NumberFormatException reaches the caller.
        if ("CLEANOBSELETEPATHDATA".equals(method)) {
            long keepWindowMillis = Long.parseLong(arg);
            long currentTimeMillis = System.currentTimeMillis();
            // Rows are kept only when now < ct < now + arg. For example, with now=1000 and
            // arg=500, only ct in 1001..1499 survives. A value of 0 or less for arg deletes
            // every row.
            long j = currentTimeMillis + keepWindowMillis;
            SQLiteDatabase db = openDatabase();
            db.beginTransaction();
            try {
                db.execSQL("delete from deep_cache where ct<=" + currentTimeMillis + " or ct>=" + j);
                // Removes path rows whose parent deep_cache row is gone. It runs in the same
                // transaction, so both deletes commit together.
                db.execSQL("delete from deep_cache_paths where tid  not in (select _id from deep_cache)");
                db.setTransactionSuccessful();
            } catch (Exception unused) {
            } finally {
                db.endTransaction();
            }
        }
        return super.call(method, arg, bundle);
    }
}
