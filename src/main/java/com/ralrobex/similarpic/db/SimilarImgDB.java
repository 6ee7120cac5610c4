package com.ralrobex.similarpic.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Room database for the similar_img table. getInstance keeps a single instance per process.
 */
public abstract class SimilarImgDB extends RoomDatabase {
    private static SimilarImgDB instance;

    //添加singleton
    public static SimilarImgDB getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13547, new Class[]{Context.class}, SimilarImgDB.class);
        if (result.isSupported) {
            return (SimilarImgDB) result.result;
        }
        // A null context returns null without building anything, so callers must handle a null
        // database.
        if (instance == null) {
            if (context == null) {
                return null;
            }
            synchronized (SimilarImgDB.class) {
                if (instance == null) {
                    // The application context is used so the singleton does not hold an Activity.
                    // On a version change, existing data is dropped rather than migrated.
                    instance = Room.databaseBuilder(context.getApplicationContext(), SimilarImgDB.class, "similar_img.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract SimilarImgDao getSimilarImgDao();
}
