package com.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class StepADDataBase extends RoomDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile StepADDataBase instance = null;

    public abstract StepADDao getStepAdDao();

    /**
     * Returns null for a null context. Otherwise it lazily builds one shared database with
     * double-checked locking.
     */
    public static StepADDataBase getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,true, 36329, new Class[]{Context.class}, StepADDataBase.class);
        if (result.isSupported) {
            return (StepADDataBase) result.result;
        }
        if (context == null) {
            return null;
        }
        if (instance == null) {
            synchronized (StepADDataBase.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding an activity. A
                    // schema version change wipes the data instead of migrating it.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            StepADDataBase.class, "step_startad.db").fallbackToDestructiveMigration().build();
                }
            }
        }
        return instance;
    }
}
