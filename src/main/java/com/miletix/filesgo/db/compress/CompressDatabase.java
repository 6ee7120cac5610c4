package com.miletix.filesgo.db.compress;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class CompressDatabase extends RoomDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static CompressDatabase instance;

    public abstract CompressInfoDao getCompressInfoDao();

    /**
     * Lazily builds one shared instance. Returns null only when nothing is built yet and context
     * is null; once built, a null context still gets the instance.
     */
    public static CompressDatabase getInstance(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44403, new Class[]{Context.class}, CompressDatabase.class);
        if (proxyResult.isSupported) {
            return (CompressDatabase) proxyResult.result;
        }
        if (instance == null) {
            if (context == null) {
                return null;
            }
            synchronized (CompressDatabase.class) {
                if (instance == null) {
                    // Uses the application context so the singleton never holds an activity. On a
                    // version change the tables are dropped and rebuilt instead of migrated, so
                    // stored data is lost.
                    instance = Room.databaseBuilder(context.getApplicationContext(), CompressDatabase.class, "compress_info.db").fallbackToDestructiveMigration().build();
                }
            }
        }
        return instance;
    }
}
