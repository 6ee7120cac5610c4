package com.lanlevo.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class LanleVoDatabase extends RoomDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static LanleVoDatabase instance;

    public static LanleVoDatabase getInstance(Context context) {
        // When changeQuickRedirect is set and the proxy reports isSupported, its result replaces
        // the whole method body; otherwise the code below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38168, new Class[]{Context.class}, LanleVoDatabase.class);
        if (proxy.isSupported) {
            return (LanleVoDatabase) proxy.result;
        }
        if (instance == null) {
            // A null context yields null rather than throwing, and leaves instance unset, so a
            // later call with a real context can still build it.
            if (context == null) {
                return null;
            }
            // Double-checked creation: the second null test inside the lock stops two threads that
            // both saw null from building two databases on the same file.
            synchronized (LanleVoDatabase.class) {
                if (instance == null) {
                    // The application context is used so the singleton never holds an Activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            LanleVoDatabase.class, "image_private.db")
                            .addMigrations(new Migration[]{migration1To2})
                            .build();
                }
            }
        }
        return instance;
    }


    public abstract LanleVoDao lanleVoDao();


    /**
     * Version 1 lacked file_type; the column is added as nullable INTEGER, so rows from version 1
     * read back with fileType null.
     */
    static final Migration migration1To2 = new Migration(1, 2) {

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 38165, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                // The added column must match the expected schema checked in validateMigration
                // (INTEGER, not null-required), or opening after upgrade throws.
                database.execSQL("ALTER TABLE image_private  ADD COLUMN file_type INTEGER");
            }
        }
    };
}
