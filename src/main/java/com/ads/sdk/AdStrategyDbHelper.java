package com.ads.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * SQLite helper for the ad strategy database.
 */
public class AdStrategyDbHelper extends SQLiteOpenHelper {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static AdStrategyDbHelper instance;
  private static String dbName = "";

  private AdStrategyDbHelper(Context context) {

    // Opens database AD_L_A_S at version 1. Changing the version triggers onUpgrade or
    // onDowngrade, and both rebuild the table.
    super(context, "AD_L_A_S", null, 1);
  }

  public static AdStrategyDbHelper getInstance(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7834, new Class[]{Context.class}, AdStrategyDbHelper.class)) {
      return (AdStrategyDbHelper)PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 7834, new Class[]{Context.class}, AdStrategyDbHelper.class);
    }
    if (instance == null) {
      synchronized (AdStrategyDbHelper.class) {
        if (instance == null) {
          instance = new AdStrategyDbHelper(context.getApplicationContext());
        }
      }
    }
    return instance;
  }

  @Override public void onCreate(SQLiteDatabase db) {
    if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, 7835, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, 7835, new Class[]{SQLiteDatabase.class}, Void.TYPE);
      return;
    }
    // Dropping first lets onUpgrade and onDowngrade reuse this method, so any version change
    // discards all stored strategies and starts from an empty table. Errors are swallowed here.
    try {
      //drop table if exists
      db.execSQL("DROP TABLE IF EXISTS ad_l_a_o_t");
      // These column names must match AdStrategyDbMapper and the adPositionId filters in
      // AdStrategyRepository and StrategyEventSpecification.
      String SQL_CREATE_STRATEGY_TABLE = "CREATE TABLE if not exists ad_l_a_o_t(id INTEGER PRIMARY KEY AUTOINCREMENT,adPositionId TEXT NOT NULL,networkId TEXT,echelonLevel INTEGER,indexInEchelon INTEGER,expiredTime INTEGER,sourceType TEXT,classData TEXT,className TEXT,adType TEXT,weight INTEGER DEFAULT 0)";
      db.execSQL(SQL_CREATE_STRATEGY_TABLE);
    }catch (Exception e){
    }
  }

  @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    if (PatchProxy.isSupport(new Object[]{db, oldVersion, newVersion}, this, changeQuickRedirect, false, 7836, new Class[]{SQLiteDatabase.class, int.class, int.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{db, oldVersion, newVersion}, this, changeQuickRedirect, false, 7836, new Class[]{SQLiteDatabase.class, int.class, int.class}, Void.TYPE);
      return;
    }
    onCreate(db);
  }

  @Override public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    if (PatchProxy.isSupport(new Object[]{db, oldVersion, newVersion}, this, changeQuickRedirect, false, 7837, new Class[]{SQLiteDatabase.class, int.class, int.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{db, oldVersion, newVersion}, this, changeQuickRedirect, false, 7837, new Class[]{SQLiteDatabase.class, int.class, int.class}, Void.TYPE);
      return;
    }
    // A downgrade is handled the same way as an upgrade.
    onUpgrade(db, oldVersion, newVersion);
  }
}
