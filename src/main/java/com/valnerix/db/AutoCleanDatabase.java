package com.valnerix.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class AutoCleanDatabase extends RoomDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile AutoCleanDatabase instance;

    public static AutoCleanDatabase getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true,
                44776, new Class[]{Context.class}, AutoCleanDatabase.class);
        if (result.isSupported) {
            return (AutoCleanDatabase) result.result;
        }
        // A null context yields null rather than throwing, so callers must check the result.
        if (context == null) {
            return null;
        }
        if (instance == null) {
            // Double-checked locking on the volatile field builds only one Room instance across
            // threads.
            synchronized (AutoCleanDatabase.class) {
                if (instance == null) {
                    // The application context avoids holding an Activity. Destructive migration
                    // drops all stored records whenever the schema version changes.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            AutoCleanDatabase.class, "auto_clean.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract AutoCleanDao getAutoCleanDao();
}
