package com.miletix.filesgo.taskmanager;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.miletix.filesgo.taskmanager.behavior.BehaviorConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Exposes the "bwlist" table of the optimizer database; every operation targets that table
 * whatever the URI is.
 */
public class OptimizerProvider extends ContentProvider {
    /**
     * The authority depends on BehaviorConfig.providerSuffix, so it must match the manifest
     * declaration for each build.
     */
    public static final String AUTHORITY = "com.taskmanager_" + BehaviorConfig.providerSuffix;
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/optimizer");
    public static final int DEFAULT_URI = 0;
    public static final int OPTIMIZER_CONTENT_URI = 1;
    public static final UriMatcher URI_MATCHER;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // -1 is the code returned for URIs that match neither pattern, which getType maps to null.
        URI_MATCHER = new UriMatcher(-1);
        URI_MATCHER.addURI(AUTHORITY, "optimizer", DEFAULT_URI);
        URI_MATCHER.addURI(AUTHORITY, "optimizer/#", OPTIMIZER_CONTENT_URI);
    }

    private SQLiteOpenHelper dbHelper = null;


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, selection, selectionArgs}, this, changeQuickRedirect, false, 43628, new Class[]{Uri.class, String.class, String[].class}, Integer.TYPE);
        // The URI is ignored, so an item URI like ".../optimizer/5" does not restrict the delete;
        // only selection does.
        return proxy.isSupported ? (Integer) proxy.result : dbHelper.getWritableDatabase().delete("bwlist", selection, selectionArgs);
    }


    @Override
    public String getType(Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 43629, new Class[]{Uri.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        int code = URI_MATCHER.match(uri);
        switch (code) {
            case DEFAULT_URI:
                return "vnd.android.cursor.dir/vnd.opti";
            case OPTIMIZER_CONTENT_URI:
                return "vnd.android.cursor.item/vnd.opti";
            default:
                return null;
        }
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, values}, this, changeQuickRedirect, false, 43630, new Class[]{Uri.class, ContentValues.class}, Uri.class);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        // SQLiteDatabase.insert returns -1 on failure; row ids start at 1, so any result of 0 or
        // less is treated as failure and yields null.
        long result = dbHelper.getWritableDatabase().insert("bwlist", null, values);
        if (result > 0L) {
            return ContentUris.withAppendedId(CONTENT_URI, result);
        }
        return null;
    }


    @Override
    public boolean onCreate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43631, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Only a reference is created here; the database opens lazily on the first
        // getReadableDatabase or getWritableDatabase call.
        dbHelper = new OptimizerDbHelper(getContext());
        return true;
    }


    @Override
    public Cursor query(Uri uri, String [] projection, String selection, String [] selectionArgs, String sortOrder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, 43632, new Class[]{Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class);
        if (proxy.isSupported) {
            return (Cursor) proxy.result;
        }
        return dbHelper.getReadableDatabase().query("bwlist", projection, selection, selectionArgs, null, null, sortOrder);
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String [] selectionArgs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, values, selection, selectionArgs}, this, changeQuickRedirect, false, 43633, new Class[]{Uri.class, ContentValues.class, String.class, String[].class}, Integer.TYPE);
        return proxy.isSupported ? (Integer) proxy.result : dbHelper.getWritableDatabase().update("bwlist", values, selection, selectionArgs);
    }
}
