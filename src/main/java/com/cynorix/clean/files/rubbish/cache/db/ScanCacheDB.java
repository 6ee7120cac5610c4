package com.cynorix.clean.files.rubbish.cache.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ads.sdk.DupPathRemover;
import com.ads.sdk.FilePathRemover;
import com.ads.sdk.PathsCallback;
import com.ads.sdk.ScanCacheAppStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Process-wide Room database stored in scan_cache.db and exposing four stores.
 */
public abstract class ScanCacheDB extends RoomDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ScanCacheDB INSTANCE;
    // Adds the file_uri column to scan_cache_app
    public static Migration MIGRATION_1_2 = new Migration(1, 2) {

        @Override
        public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            Object[] objArr = new Object[]{supportSQLiteDatabase};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class[] clsArr = new Class[1];
            clsArr[0] = SupportSQLiteDatabase.class;
            if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 5025, clsArr, Void.TYPE).isSupported) {
                supportSQLiteDatabase.execSQL("ALTER TABLE scan_cache_app  ADD COLUMN  file_uri text default NULL");
            }
        }
    };

    /**
     * Returns null when no instance exists yet and context is null; once built, context is
     * ignored.
     */
    public static ScanCacheDB getInstance(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5026, new Class[]{Context.class}, ScanCacheDB.class);
        if (proxyResult.isSupported) {
            return (ScanCacheDB) proxyResult.result;
        }
        // Double-checked lock: the outer check avoids locking after creation and the inner check
        // stops two threads from both building. INSTANCE is not volatile.
        if (INSTANCE == null) {
            if (context == null) {
                return null;
            }
            synchronized (ScanCacheDB.class) {
                if (INSTANCE == null) {
                    // Only the 1 to 2 step has a migration; any other version change wipes the
                    // database and rebuilds it instead of failing.
                    INSTANCE = Room.databaseBuilder(context, ScanCacheDB.class, "scan_cache.db").fallbackToDestructiveMigration().addMigrations(MIGRATION_1_2).build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract ScanCacheAppStore scanCacheAppStore();

    public abstract FilePathRemover filePathRemover();

    public abstract PathsCallback cacheEntryDao();

    public abstract DupPathRemover dupPathRemover();
}
