package org.ellalor.account.core.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.ads.sdk.LoginUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * Serves the account, user_info and share_data tables from one authority derived from the package
 * name.
 */
public class DbProvider extends ContentProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Initialized is declared here but never read or written within this class.
     */
    public static volatile Boolean initialized;

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private SQLiteOpenHelper dbHelper = null;

    /**
     * Used both as the provider authority and as the base URI host, so the two always match.
     */
    private static String getDbName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,
                true, 18838, new Class[]{Context.class}, String.class);
        if (result.isSupported)
            return (String) result.result;

        return context.getPackageName() + ".db";
    }

    private static Uri getBaseUri(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,
                true, 18839, new Class[]{Context.class}, Uri.class);
        if (result.isSupported)
            return (Uri) result.result;

        return Uri.parse("content://" + getDbName(context));
    }

    /**
     * Type 0 maps to account, 1 to user_info and 2 to share_data; any other value falls back to
     * account.
     */
    public static Uri getUri(Context context, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(type)}, null,
                changeQuickRedirect, true, 18840, new Class[]{Context.class,
                        Integer.TYPE}, Uri.class);
        if (result.isSupported)
            return (Uri) result.result;

        Uri baseUri = getBaseUri(context);
        switch (type) {
            case 0:
                return Uri.withAppendedPath(baseUri, "account");
            case 1:
                return Uri.withAppendedPath(baseUri, "user_info");
            case 2:
                return Uri.withAppendedPath(baseUri, "share_data");
            default:
                return Uri.withAppendedPath(baseUri, "account");
        }
    }

    public static Uri getAccountUri(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,
                true, 18841, new Class[]{Context.class}, Uri.class);
        if (result.isSupported)
            return (Uri) result.result;

        return getUri(context, 0);
    }

    public static Uri getUserInfoUri(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,
                true, 18842, new Class[]{Context.class}, Uri.class);
        if (result.isSupported)
            return (Uri) result.result;

        return getUri(context, 1);
    }

    public static Uri getShareDataUri(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,
                true, 18843, new Class[]{Context.class}, Uri.class);
        if (result.isSupported)
            return (Uri) result.result;

        return getUri(context, 2);
    }



    @Override
    public boolean onCreate() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 18844, new Class[0], Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;

        // The paths and codes must stay in step with getUri() and getTableName(), or URIs will
        // resolve to the wrong table.
        final String authority = getDbName(getContext());

        uriMatcher.addURI(authority, "account", 0);
        uriMatcher.addURI(authority, "user_info", 1);
        uriMatcher.addURI(authority, "share_data", 2);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, projection, selection,
                        selectionArgs, sortOrder}, this, changeQuickRedirect,
                false, 18845, new Class[]{Uri.class, String[].class, String.class,
                        String[].class, String.class}, Cursor.class);
        if (result.isSupported)
            return (Cursor) result.result;

        // Unmatched URIs resolve to the account table.
        String tableName = getTableName(uri);
        Cursor cursor = null;
        switch (tableName){
            // Share data is answered from the in-memory cache as a single-cell cursor holding the
            // value of the key given in selectionArgs[0].
            case "share_data":{
                try {
                    ensureDbHelper();
                    SQLiteDatabase database = dbHelper.getWritableDatabase();
                    loadShareData(database,uri);
                    // Without a key, the share_data branch returns null instead of a cursor.
                    if(selectionArgs!=null&&selectionArgs.length>=1) {
                        cursor = new MatrixCursor(new String[]{"s_v"});
                        ((MatrixCursor) cursor).addRow(new Object[]{valueCache.get(selectionArgs[0])});
                    }
                }catch (Exception e){
                }
                break;
            }
            default:{
                try {
                    ensureDbHelper();
                    SQLiteDatabase database = dbHelper.getWritableDatabase();
                    cursor = database.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
                }catch (Exception e){
                }
                break;
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.item/vnd.accounts";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, values}, this, changeQuickRedirect,
                false, 18846, new Class[]{Uri.class, ContentValues.class},
                Uri.class);
        if (result.isSupported)
            return (Uri) result.result;

        String tableName = getTableName(uri);
        try {
            ensureDbHelper();
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // The cache is updated before the row is written, so a failed write still leaves the
            // new value in the cache.
            if (uriMatcher.match(uri) == 2) {
                String key = String.valueOf(values.get("s_k"));
                String value = String.valueOf(values.get("s_v"));
                // The cache is filled from the table first, so this single put does not become its
                // only entry.
                if (valueCache == null||valueCache.isEmpty()) {
                    loadShareData(database, uri);
                }
                valueCache.put(key,value);
            }
            // Replace overwrites an existing row with the same unique key instead of failing.
            long replace = database.replaceOrThrow(tableName, null, values);
            if (replace < 0) {
                return null;
            }
            // The returned URI is always built under the account path, whatever table was written.
            Uri noteUri = Uri.withAppendedPath(getAccountUri(getContext()), String.valueOf(replace));
            return noteUri;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, selection, selectionArgs}, this,
                changeQuickRedirect, false, 18847, new Class[]{Uri.class,
                        String.class, String[].class}, Integer.TYPE);
        if (result.isSupported)
            return (Integer) result.result;


        String tableName = getTableName(uri);
        int count = 0;
        try {
            ensureDbHelper();
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            count = database.delete(tableName, selection, selectionArgs);
            // Deleting share_data by key drops that key from the cache and then refills it only if
            // it is empty; a delete with no args empties the cache.
            if(TextUtils.equals(tableName, "share_data")){
                if(selectionArgs!=null&&selectionArgs.length>=1){
                    if(valueCache!=null){
                        valueCache.remove(selectionArgs[0]);
                    }
                    loadShareData(database, uri);
                }else if(valueCache!=null){
                    valueCache.clear();
                }
            }
            // On any failure the method returns -1 instead of a row count.
            return count;
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where,
                      String[] whereArgs) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, values, where, whereArgs}, this,
                changeQuickRedirect, false, 18848, new Class[]{Uri.class,
                        ContentValues.class, String.class, String[].class},
                Integer.TYPE);
        if (result.isSupported)
            return (Integer) result.result;

        String tableName = getTableName(uri);
        try {
            ensureDbHelper();
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            int update = database.update(tableName, values, where, whereArgs);
            return update;
        } catch (Exception e) {
        }

        // Returns -1 when the update fails.
        return -1;
    }

    private String getTableName(Uri uri) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect,
                false, 18849, new Class[]{Uri.class}, String.class);
        if (result.isSupported)
            return (String) result.result;

        final int code = uriMatcher.match(uri);
        switch (code) {
            case 0:
                return "account";
            case 1:
                return "user_info";
            case 2:
                return "share_data";
            default:
                return "account";
        }

    }

    //ShareData
    private HashMap<String, String> valueCache = new HashMap<>();
    /**
     * Fills the cache from the table only when the cache is empty, so an already populated cache
     * is never refreshed.
     */
    private void loadShareData(SQLiteDatabase database,Uri uri){

        if (PatchProxy.proxy(new Object[]{database, uri}, this,
                changeQuickRedirect, false, 18850, new Class[]{SQLiteDatabase.class,
                        Uri.class}, Void.TYPE).isSupported)
            return;

        if(valueCache==null){
            valueCache = new HashMap<>();
        }
        if(valueCache.isEmpty()){
            Cursor cursor = database.query(getTableName(uri), null, null, null, null, null, null);
            if(cursor!=null) {
                try {
                    if (cursor.moveToFirst()){
                        do {
                            // Each row maps s_k to s_v; a duplicate key keeps the last row read.
                            String s_k = cursor.getString(cursor.getColumnIndex("s_k"));
                            String s_v = cursor.getString(cursor.getColumnIndex("s_v"));
                            valueCache.put(s_k, s_v);
                        } while (cursor.moveToNext());
                    }
                }catch (Exception e){

                }finally {
                    // The cursor is closed even if reading a row fails midway.
                    LoginUtils.closeCursor(cursor);
                }
            }
        }
    }

    /**
     * The helper is created lazily on first use, since onCreate() only registers URI patterns.
     */
    private void ensureDbHelper(){

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 18851, new Class[0], Void.TYPE).isSupported)
            return;
        if(dbHelper==null){
            dbHelper = new AccountDbHelper(getContext());
        }
    }
}
