package com.cynorix.clean.files.rubbish.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.ads.sdk.RubbishDbHelper;

/**
 * Exposes six tables of the rubbish database. Each table is addressed as the authority from
 * getAuthority followed by the table name as the only path segment.
 */
public class ResidualProvider extends ContentProvider {

    public RubbishDbHelper dbHelper = null;
    public UriMatcher uriMatcher = null;
    public SQLiteDatabase database = null;

    public static final int CODE_PATH_QUERY = 200;
    public static final int CODE_REGEX_PATH_QUERY = 201;
    public static final int CODE_SUFFIX_QUERY = 202;
    public static final int CODE_LANG_NAME = 203;
    public static final int CODE_LANG_ALERT = 204;
    public static final int CODE_PATH_QUERY_TMP = 205;

    private static final String TABLE_PATH_QUERY = "pathquery";
    private static final String TABLE_REGEX_PATH_QUERY = "regpathquery";
    private static final String TABLE_SUFFIX_QUERY = "suffixquery";
    private static final String TABLE_LANG_NAME = "langname";
    private static final String TABLE_LANG_ALERT = "langalert";
    public static final String TABLE_PATH_QUERY_TMP = "path_query_tmp";

    /**
     * Opens the database on first use and keeps it for the provider's lifetime. It is synchronized
     * so that concurrent calls create only one helper. Any failure while opening returns null, and
     * every caller treats null as "no database". Because the field stays null after a failure, the
     * next call tries again.
     */
    private synchronized SQLiteDatabase getDatabase() {
        try {
            if (database == null) {
                dbHelper = new RubbishDbHelper(getContext());
                database = dbHelper.getWritableDatabase();
            }
            return database;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any URI not registered in onCreate throws IllegalArgumentException, so this never returns
     * null or an empty name.
     */
    private String getTableName(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case CODE_PATH_QUERY:
                return TABLE_PATH_QUERY;
            case CODE_REGEX_PATH_QUERY:
                return TABLE_REGEX_PATH_QUERY;
            case CODE_SUFFIX_QUERY:
                return TABLE_SUFFIX_QUERY;
            case CODE_LANG_NAME:
                return TABLE_LANG_NAME;
            case CODE_LANG_ALERT:
                return TABLE_LANG_ALERT;
            case CODE_PATH_QUERY_TMP:
                return TABLE_PATH_QUERY_TMP;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * onCreate registers every table path under this authority, so URIs built elsewhere must use
     * the same string.
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".ResidualProvider";
    }

    public static Uri getBaseUri(Context context) {
        return Uri.parse("content://" + getAuthority(context));
    }

    /**
     * Returns null for any code other than the six CODE_ constants.
     */
    public static Uri getTableUri(Context context, int code) {
        Uri uri = getBaseUri(context);
        switch (code) {
            case CODE_PATH_QUERY:
                return Uri.withAppendedPath(uri, TABLE_PATH_QUERY);
            case CODE_REGEX_PATH_QUERY:
                return Uri.withAppendedPath(uri, TABLE_REGEX_PATH_QUERY);
            case CODE_SUFFIX_QUERY:
                return Uri.withAppendedPath(uri, TABLE_SUFFIX_QUERY);
            case CODE_LANG_NAME:
                return Uri.withAppendedPath(uri, TABLE_LANG_NAME);
            case CODE_LANG_ALERT:
                return Uri.withAppendedPath(uri, TABLE_LANG_ALERT);
            case CODE_PATH_QUERY_TMP:
                return Uri.withAppendedPath(uri, TABLE_PATH_QUERY_TMP);
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return 0;
        }
        String table = getTableName(uri);
        int result;
        // If db.delete throws, endTransaction runs without setTransactionSuccessful, which rolls
        // back the delete, and the exception reaches the caller.
        db.beginTransaction();
        try {
            result = db.delete(table, selection, selectionArgs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return 0;
        }
        final int code = uriMatcher.match(uri);
        String table = getTableName(uri);
        if (TextUtils.isEmpty(table)) {
            return -1;
        }
        if (values == null || values.length == 0) {
            return 0;
        }
        // Bulk insert is only allowed for these tables
        switch (code) {
            case CODE_PATH_QUERY:
            case CODE_LANG_NAME:
            case CODE_PATH_QUERY_TMP:
                break;
            default:
                return -1;
        }
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                // CONFLICT_REPLACE overwrites an existing row that clashes on a unique constraint.
                // A result of -1 or 0 is treated as failure and aborts the whole batch.
                long result = db.insertWithOnConflict(table, null, value,
                        SQLiteDatabase.CONFLICT_REPLACE);
                if (result <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            return -1;
        } finally {
            db.endTransaction();
        }
        return values.length;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long result = 0;
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return null;
        }
        String table = getTableName(uri);
        db.beginTransaction();
        try {
            result = db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
        return ContentUris.withAppendedId(uri, result);
    }

    @Override
    public boolean onCreate() {
        final String authority = getAuthority(getContext());
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, TABLE_PATH_QUERY, CODE_PATH_QUERY);
        uriMatcher.addURI(authority, TABLE_REGEX_PATH_QUERY, CODE_REGEX_PATH_QUERY);
        uriMatcher.addURI(authority, TABLE_SUFFIX_QUERY, CODE_SUFFIX_QUERY);
        uriMatcher.addURI(authority, TABLE_LANG_NAME, CODE_LANG_NAME);
        uriMatcher.addURI(authority, TABLE_LANG_ALERT, CODE_LANG_ALERT);
        uriMatcher.addURI(authority, TABLE_PATH_QUERY_TMP, CODE_PATH_QUERY_TMP);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor result = null;
        SQLiteDatabase db = getDatabase();
        try {
            String table = getTableName(uri);
            result = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return 0;
        }
        String table = getTableName(uri);
        int result;
        db.beginTransaction();
        try {
            result = db.update(table, values, selection, selectionArgs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Only update notifies observers of the URI. insert, bulkInsert and delete send no change
        // notification.
        getContext().getContentResolver().notifyChange(uri, null);
        return result;
    }
}
