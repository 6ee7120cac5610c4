package com.ads.sdk;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Room-style DAO for the power_cache table; only inserts are exposed through PowerListener, while
 * the delete adapter and the deleteOld statement are built here but never used by onResult.
 */
public final class PowerCacheDao_Impl implements PowerListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final RoomDatabase db;

  private final EntityInsertionAdapter __insertionAdapterOfPowerCacheEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPowerCacheEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOld;

  public PowerCacheDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfPowerCacheEntity = new EntityInsertionAdapter(__db) {

      public String createQuery() {
        // INSERT OR REPLACE means a second entity with the same key overwrites the earlier row
        // instead of failing.
        return "INSERT OR REPLACE INTO `power_cache`(`pkg`,`type`,`last_update_time`) VALUES (?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, PowerCacheEntity value) {
        // When PatchProxy reports the call as supported, the patched code has handled it and
        // nothing is bound here.
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 39355, new Class[]{SupportSQLiteStatement.class, PowerCacheEntity.class}, Void.TYPE).isSupported) {
          return;
        }
        // A null pkg is bound as SQL NULL rather than passed to bindString.
        if (value.pkg == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.pkg);
        }
        stmt.bindLong(2, value.type);
        stmt.bindLong(3, value.lastUpdateTime);
      }

      // Untyped overload; the cast throws ClassCastException if anything other than a
      // PowerCacheEntity arrives.
      public void bind(SupportSQLiteStatement stmt, Object value) {
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 39356, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
          return;
        }
        bind(stmt, ((PowerCacheEntity) value));
      }
    };
    this.__deletionAdapterOfPowerCacheEntity = new EntityDeletionOrUpdateAdapter(__db) {

      public String createQuery() {
        // Rows are deleted by pkg alone, so type and last_update_time play no part in matching.
        return "DELETE FROM `power_cache` WHERE `pkg` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, PowerCacheEntity value) {
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 39348, new Class[]{SupportSQLiteStatement.class, PowerCacheEntity.class}, Void.TYPE).isSupported) {
          return;
        }
        if (value.pkg == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.pkg);
        }
      }

      public void bind(SupportSQLiteStatement stmt, Object value) {
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 39349, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
          return;
        }
        bind(stmt, ((PowerCacheEntity) value));
      }
    };
    this.__preparedStmtOfDeleteOld = new SharedSQLiteStatement(__db) {

      public String createQuery() {
        // Removes every row whose last_update_time is strictly below the bound value; a row equal
        // to it is kept.
        final String _query = "delete from power_cache where last_update_time < ?";
        return _query;
      }
    };
  }

  /**
   * Writes all entities in one transaction, so either the whole batch is stored or none of it is.
   */
  public void onResult(PowerCacheEntity... entities) {
    if (PatchProxy.proxy(new Object[]{entities}, this, changeQuickRedirect, false, 39350, new Class[]{PowerCacheEntity[].class}, Void.TYPE).isSupported) {
      return;
    }
    this.db.beginTransaction();
    try {
      __insertionAdapterOfPowerCacheEntity.insert(entities);
      // Must run after insert; if insert throws, endTransaction in finally rolls the batch back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
