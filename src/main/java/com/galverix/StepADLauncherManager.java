package com.galverix;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Process-wide entry to the launcher table; dao is null if the database could not be built.
 */
public class StepADLauncherManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final StepADLauncherDao dao;

    private StepADLauncherManager() {
        StepADLauncherDataBase instance = StepADLauncherDataBase.getDatabase(AppContext.getAppContext());
        // getDatabase returns null for a null context; dao then stays null.
        dao = instance == null ? null : instance.getDao();
    }

    /**
     * The holder class is initialised only on first getInstance call, making construction lazy and
     * thread-safe.
     */
    public static class SingletonHolder {
        static final StepADLauncherManager instance = new StepADLauncherManager();
    }

    public static StepADLauncherManager getInstance() {
        return SingletonHolder.instance;
    }


    public List<StepADLauncher> getAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36387, new Class[0], List.class);
        if (result.isSupported) {
            return (List<StepADLauncher>) result.result;
        }

        // No null check: with no database this throws NullPointerException, unlike deleteBefore.
        return dao.getAll();
    }

    public void deleteBefore(long timeStamp) {
        if (PatchProxy.proxy(new Object[]{new Long(timeStamp)}, this, changeQuickRedirect, false, 36388, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }

        // A missing database turns the delete into a no-op.
        if (dao != null) {
            dao.deleteBefore(timeStamp);
        }
    }
}
