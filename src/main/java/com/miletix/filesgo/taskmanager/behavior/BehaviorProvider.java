package com.miletix.filesgo.taskmanager.behavior;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Serves the boost_behavior table through content URIs; the rubbish URIs are registered in the
 * matcher but no operation handles them.
 */
public class BehaviorProvider extends ContentProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String boostAuthority = BehaviorContract.authority;
    private static final String rubbishAuthority = RubbishContract.authority;
    private static final int BOOST_BEHAVIOR = 100;
    private static final int BOOST_BEHAVIOR_ID = 102;

    private static UriMatcher uriMatcher;
    private SQLiteDatabase database = null;
    private DatabaseHelper dbHelper;

    private UriMatcher buildUriMatcher() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43599, new Class[0],
                UriMatcher.class);
        if (result.isSupported) {
            return (UriMatcher) result.result;
        }
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Codes 100 and 102 cover the whole table and one row, where the path segment after the
        // table name is taken as the _id.
        matcher.addURI(boostAuthority, "boost_behavior", BOOST_BEHAVIOR);
        matcher.addURI(boostAuthority, "boost_behavior/*",  BOOST_BEHAVIOR_ID);

        // Codes 101 and 103 only register the paths; every switch below sends them to its default
        // branch.
        matcher.addURI(rubbishAuthority, "rubbish_behavior", 101);
        matcher.addURI(rubbishAuthority, "rubbish_behavior/*", 103);
        return matcher;
    }


    @Override
    public boolean onCreate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43600, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The matcher is static but is rebuilt on each onCreate; every other method reads it, so
        // they depend on onCreate having run first.
        uriMatcher = buildUriMatcher();
        return true;
    }

    /**
     * Opens the database lazily, once. It is synchronized so concurrent first calls share one
     * helper. If opening fails, the exception is swallowed and null is returned, so callers must
     * be ready for null.
     */
    private synchronized SQLiteDatabase getDatabase() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43601, new Class[0],
                SQLiteDatabase.class);
        if (result.isSupported) {
            return (SQLiteDatabase) result.result;
        }
        try {
            if (database == null) {
                dbHelper = new DatabaseHelper(getContext());
                database = dbHelper.getWritableDatabase();
            }

        } catch (Exception e) {
        }
        return database;
    }

    @Override
    public String getType(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 43602,
                new Class[]{Uri.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only the two boost codes have a MIME type; any other URI, rubbish ones included, throws.
        final int match = uriMatcher.match(uri);
        switch (match) {
            case BOOST_BEHAVIOR:
                return BehaviorContract.BoostBehaviorColumns.contentTypeDir;
            case BOOST_BEHAVIOR_ID:
                return BehaviorContract.BoostBehaviorColumns.contentTypeItem;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, projection, selection, selectionArgs, sortOrder},
                this, changeQuickRedirect, false, 43603,
                new Class[]{Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class);
        if (result.isSupported) {
            return (Cursor) result.result;
        }
        // An unmatched URI falls through with no table set, so building the query throws and the
        // catch below returns null.
        int match = uriMatcher.match(uri);
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        switch (match) {
            case BOOST_BEHAVIOR: {
                queryBuilder.setTables("boost_behavior");
                break;
            }
            case BOOST_BEHAVIOR_ID: {
                queryBuilder.setTables("boost_behavior");
                // Combined with the caller's selection, so a row URI narrows whatever the caller
                // passes. For boost_behavior/5 the clause starts as _id='5'.
                queryBuilder.appendWhere(BaseColumns._ID + "=");
                queryBuilder.appendWhereEscapeString(BehaviorContract.BoostBehaviorColumns.getIdFromUri(uri));
                break;
            }
            default:
                break;
        }
        try {
            // A null database or any SQL error gives a null cursor, never an exception.
            return queryBuilder.query(getDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, values}, this, changeQuickRedirect, false, 43604,
                new Class[]{Uri.class, ContentValues.class}, Uri.class);
        if (result.isSupported) {
            return (Uri) result.result;
        }
        int match = uriMatcher.match(uri);
        String table = null;
        switch (match) {
            case BOOST_BEHAVIOR:
                table = "boost_behavior";
                // The new row id becomes the last path segment of the returned URI, for example
                // boost_behavior/12. insertOrThrow throws on a constraint failure such as a
                // duplicate pkg_name. If the database could not be opened, this line throws as
                // well.
                return BehaviorContract.BoostBehaviorColumns.buildUri(String.valueOf(getDatabase().insertOrThrow(table, null, values)));
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, values}, this, changeQuickRedirect, false, 43605,
                new Class[]{Uri.class, ContentValues[].class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Null or empty input returns 0 before the URI is checked. A URI that is not the whole
        // table returns -1.
        if (values == null || values.length == 0)
            return 0;
        int uriType = uriMatcher.match(uri);
        boolean success = false;
        String table = null;
        switch (uriType) {
            case BOOST_BEHAVIOR:
                table = "boost_behavior";
                break;
            default:
                return -1;
        }
        SQLiteDatabase db = getDatabase();
        // When the database cannot be opened this returns 0, which cannot be told apart from an
        // empty input.
        if (db == null)
            return 0;
        // All rows go in one transaction: one failed row rolls back every row and the result is
        // -1. A duplicate pkg_name counts as a failure, because insert returns -1 for it.
        db.beginTransaction();
        try {
            for (ContentValues contentValues : values) {
                if (db.insert(table, null, contentValues) <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
            }
            db.setTransactionSuccessful();
            // Observers are told of the change only when every row has gone in.
            if (getContext() != null) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
            success = true;
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
        if (success) {
            return values.length;
        }
        return -1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, selection, selectionArgs}, this,
                changeQuickRedirect, false, 43606, new Class[]{Uri.class, String.class, String[].class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int match = uriMatcher.match(uri);
        String tables = "";
        switch (match) {
            case BOOST_BEHAVIOR_ID:
                tables = "boost_behavior";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Only the row URI is accepted; the id in its path is combined with the caller's
        // selection, so a null selection deletes just that row.
        return getDatabase().delete(tables, selectionWithId(selection), selectionArgsWithId(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, values, selection, selectionArgs}, this,
                changeQuickRedirect, false, 43607,
                new Class[]{Uri.class, ContentValues.class, String.class, String[].class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int match = uriMatcher.match(uri);
        String tables = "";
        switch (match) {
            case BOOST_BEHAVIOR_ID:
                tables = "boost_behavior";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // As with delete, the id in the URI is combined with the caller's selection to decide
        // which rows change.
        return getDatabase().update(tables, values, selectionWithId(selection), selectionArgsWithId(uri, selectionArgs));
    }

    private String selectionWithId(String selection) {
        return DatabaseUtils.concatenateWhere(selection, BaseColumns._ID + "=?");
    }

    private String[] selectionArgsWithId(Uri uri, String[] selectionArgs) {
        return DatabaseUtils.appendSelectionArgs(selectionArgs,
                new String[]{BehaviorContract.BoostBehaviorColumns.getIdFromUri(uri)});
    }
}
