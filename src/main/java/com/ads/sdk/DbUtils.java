/*
 * Builds and runs read queries on an SQLiteDatabase and reads string values back from the returned
 * Cursor. queryIn turns a list of values into the text of an IN clause and hands the finished SQL
 * to queryRaw with no bind arguments. queryRaw returns null rather than throwing when there is no
 * database. Every method first offers the call to PatchProxy through the shared
 * changeQuickRedirect field and returns the proxy's result when isSupported is true, otherwise
 * running its own body.
 */
package com.ads.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DbUtils {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static Cursor queryIn(SQLiteDatabase db, String table, String column,
                               String[] selectionArgs) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{db, table, column, selectionArgs}, null, changeQuickRedirect, true, 31964, new Class[]{SQLiteDatabase.class, String.class, String.class, String[].class}, Cursor.class);
    if (proxyResult.isSupported) {
      return (Cursor) proxyResult.result;
    }
    String[] escapedArgs = selectionArgs;
    // A null selectionArgs reaches join unchanged, and null entries stay null; doubling each
    // single quote keeps a value such as O'Brien, written as O''Brien, from ending its quoted
    // literal early.
    if (selectionArgs != null) {
      // 转义单引号，避免值中的引号破坏SQL语句
      escapedArgs = new String[selectionArgs.length];
      for (int i = 0; i < selectionArgs.length; i++) {
        escapedArgs[i] = selectionArgs[i] == null ? null : selectionArgs[i].replace("'", "''");
      }
    }
    // The values are written into the SQL text itself, so queryRaw is given an empty argument
    // array rather than placeholders.
    String sql =
        "select * from " + table + " where " + column + " in (" + AvStringUtils.join(
            escapedArgs, "'", ",") + ") ;";
    return queryRaw(db, sql, new String[0]);
  }

  public static Cursor queryRaw(SQLiteDatabase db, String sql, String[] selectionArgs) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{db, sql, selectionArgs}, null, changeQuickRedirect, true, 31966, new Class[]{SQLiteDatabase.class, String.class, String[].class}, Cursor.class);
    if (proxyResult.isSupported) {
      return (Cursor) proxyResult.result;
    }
    // A null db yields a null Cursor, so callers of both queryRaw and queryIn must check the
    // result.
    if (db == null) {
      return null;
    }
    return db.rawQuery(sql, selectionArgs);
  }

  public static String getColumnString(Cursor cursor, String columnName) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, columnName}, null, changeQuickRedirect, true, 31996, new Class[]{Cursor.class, String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // getColumnIndex returns -1 for an unknown name, so a missing column gives null rather than an
    // exception; the cursor itself is not null-checked.
    final int idx = cursor.getColumnIndex(columnName);
    if (idx >= 0) {
      return cursor.getString(idx);
    }
    return null;
  }

}
