package com.db;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a single process-wide DAO; the DAO field stays null when the database instance could not
 * be obtained.
 */
public class StepADManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final StepADDao dao;

    private StepADManager() {
        StepADDataBase instance = StepADDataBase.getInstance(AppContext.getAppContext());
        // A null database leaves dao null; insert and deleteBefore then do nothing, and getAll
        // returns an empty list.
        dao = instance == null ? null : instance.getStepAdDao();
    }

    /**
     * Holder idiom: the manager is built lazily and thread-safely on the first getInstance call,
     * through class initialisation.
     */
    public static class SingletonHolder {
        static final StepADManager instance = new StepADManager();
    }

    public static StepADManager getInstance() {
        return SingletonHolder.instance;
    }

    public void insert(StepAD... stepAD) {
        // When a patch handles this method, the patched body runs instead and the rest is skipped.
        if (PatchProxy.proxy(new Object[]{stepAD}, this, changeQuickRedirect, false, 35790, new Class[]{StepAD[].class}, Void.TYPE).isSupported) {
            return;
        }

        if (dao != null) {
            dao.insert(stepAD);
        }
    }

    public List<StepAD> getAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35792, new Class[0], List.class);
        if (result.isSupported) {
            return (List<StepAD>) result.result;
        }

        // Like the other methods, a null DAO is checked here.
        if (dao == null) {
            return new ArrayList<>();
        }
        return dao.getAll();
    }

    public void deleteBefore(long timeStamp) {
        if (PatchProxy.proxy(new Object[]{new Long(timeStamp)}, this, changeQuickRedirect, false, 35793, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }

        if (dao != null) {
            dao.deleteByTimeStamp(timeStamp);
        }
    }
}
