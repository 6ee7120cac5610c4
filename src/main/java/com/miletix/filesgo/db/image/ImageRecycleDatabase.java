package com.miletix.filesgo.db.image;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ImageRecycleDatabase extends RoomDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ImageRecycleDatabase instance;

    /**
     * Upgrade from version 1 to 2 adds two columns. Existing rows get source_type 21 and a NULL
     * file_suffix.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {

        @Override
        public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            if (PatchProxy.proxy(new Object[]{supportSQLiteDatabase}, this, changeQuickRedirect, false, 44445, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            supportSQLiteDatabase.execSQL("ALTER TABLE image_recycle ADD COLUMN source_type INTEGER NOT NULL DEFAULT 21");
            supportSQLiteDatabase.execSQL("ALTER TABLE image_recycle ADD COLUMN file_suffix TEXT");
        }
    };

    public abstract ImageRecycleDao getImageRecycleDao();

    public static ImageRecycleDatabase getInstance(Context context) {
        Class<ImageRecycleDatabase> cls = ImageRecycleDatabase.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44437, new Class[]{Context.class}, ImageRecycleDatabase.class);
        if (proxy.isSupported) {
            return (ImageRecycleDatabase) proxy.result;
        }
        // Double-checked lazy initialisation. A null context returns null, and the instance is not
        // created until a caller supplies a context.
        if (instance == null) {
            if (context == null) {
                return null;
            }
            synchronized (cls) {
                if (instance == null) {
                    // The application context is used so the singleton does not hold on to an
                    // Activity. Any version gap that no migration covers wipes and recreates the
                    // database instead of failing.
                    instance = Room.databaseBuilder(context.getApplicationContext(), ImageRecycleDatabase.class, "image_recycle.db").addMigrations(MIGRATION_1_2).fallbackToDestructiveMigration().build();
                }
            }
        }
        return instance;
    }
}
