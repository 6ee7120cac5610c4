package com.miletix.filesgo.db.compress;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Process-wide facade over CompressInfoDao. When the database could not be obtained, calls quietly
 * do nothing instead of throwing.
 */
public class CompressManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CompressInfoDao dao;

    /**
     * The dao stays null when CompressDatabase.getInstance returns null. Every method below checks
     * for that case.
     */
    private CompressManager() {
        CompressDatabase database = CompressDatabase.getInstance(AppContext.appContext);
        this.dao = database == null ? null : database.getCompressInfoDao();
    }

    /**
     * The holder class creates the instance lazily on first use, and JVM class initialisation
     * makes that creation thread-safe.
     */
    public static CompressManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public List<CompressInfo> getAll() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44411, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        CompressInfoDao compressInfoDao = this.dao;
        if (compressInfoDao == null) {
            // Returns null, not an empty list, when the database is unavailable, so callers have
            // to check for null.
            return null;
        }
        return compressInfoDao.getAll();
    }

    public CompressInfo getByMd5(String md5) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{md5}, this, changeQuickRedirect, false, 44414, new Class[]{String.class}, CompressInfo.class);
        if (proxy.isSupported) {
            return (CompressInfo) proxy.result;
        }
        CompressInfoDao compressInfoDao = this.dao;
        if (compressInfoDao == null) {
            return null;
        }
        return compressInfoDao.getByMd5(md5);
    }

    public boolean insert(CompressInfo... compressInfoArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{compressInfoArr}, this, changeQuickRedirect, false, 44415, new Class[]{CompressInfo[].class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        CompressInfoDao compressInfoDao = this.dao;
        if (compressInfoDao == null) {
            // false means only that the database was unavailable. Errors raised inside dao.insert
            // propagate to the caller instead of turning into false.
            return false;
        }
        compressInfoDao.insert(compressInfoArr);
        return true;
    }

    public boolean delete(CompressInfo... compressInfoArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{compressInfoArr}, this, changeQuickRedirect, false, 44417, new Class[]{CompressInfo[].class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        CompressInfoDao compressInfoDao = this.dao;
        if (compressInfoDao == null) {
            // As with insert, true only means the delete was issued, not that any row matched.
            return false;
        }
        compressInfoDao.delete(compressInfoArr);
        return true;
    }

    public static class SingletonHolder {
        static final CompressManager INSTANCE = new CompressManager();
    }
}
