package com.galverix;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Room database with one table; one shared instance per process.
 */
public abstract class StepADLauncherDataBase extends RoomDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile StepADLauncherDataBase instance;

    public static StepADLauncherDataBase getDatabase(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35851, new Class[]{Context.class}, StepADLauncherDataBase.class);
        if (result.isSupported) {
            return (StepADLauncherDataBase) result.result;
        }

        // With a null context no database is built and callers get null, so they must handle a
        // missing instance.
        if(context == null) {
            return null;
        }

        // Double-checked locking; the volatile field makes the published instance fully visible to
        // other threads.
        if (instance == null) {
            synchronized (StepADLauncherDataBase.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding an Activity; a
                    // schema version change drops and recreates the data instead of migrating it.
                    instance = Room.databaseBuilder(context.getApplicationContext(), StepADLauncherDataBase.class, "step_adLauncher.db")
                            .fallbackToDestructiveMigration().build();
                }
            }

        }
        return instance;
    }

    public abstract StepADLauncherDao getDao();
}
