package com.ads.sdk;

import android.content.Context;

import androidx.room.Room;

import com.dranetix.av.lib.db.database.AntivirusDatabase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AntivirusDatabaseHolder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private volatile static AntivirusDatabase database;

  public static AntivirusDatabase getDatabase() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31790, new Class[0], AntivirusDatabase.class);
    if (patchProxyResult.isSupported) {
      return (AntivirusDatabase) patchProxyResult.result;
    }
    Context context = AppContext.getAppContext();
    // Double-checked locking; the volatile field makes a database built on one thread fully
    // visible to the others.
    if (database == null) {
      synchronized (AntivirusDatabaseHolder.class) {
        if (database == null) {
          // Built from the application context, so the single instance does not hold an Activity.
          database = Room.databaseBuilder(context, AntivirusDatabase.class, "antivirus.db").build();
        }
      }
    }
    return database;
  }
}
