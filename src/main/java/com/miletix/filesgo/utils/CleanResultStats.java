package com.miletix.filesgo.utils;

import com.ads.sdk.CacheCleaner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Process-wide holder of scan sizes per scan type; results are kept until overwritten.
 */
public class CleanResultStats {
    public static ChangeQuickRedirect changeQuickRedirect;
    ResultData.SizeData data;

    private CleanResultStats() {
    }

    /**
     * The holder class makes the instance lazily created on first getInstance call, with
     * JVM-guaranteed thread safety.
     */
    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final CleanResultStats INSTANCE = new CleanResultStats();
    }

    public static CleanResultStats getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44078, new Class[0], CleanResultStats.class);
        if (proxy.isSupported) {
            return (CleanResultStats) proxy.result;
        }
        return SingletonHolder.INSTANCE;
    }

    public static interface Callback {
        void onDataReady(ResultData.SizeData data);
    }

    /**
     * Only types 1, 4, 5 and 8 are stored; any other type is ignored, and a later result of the
     * same type replaces the earlier one.
     */
    public void recordSize(int iScanType, CacheCleaner.ScanCategory scanResult) {
        if (PatchProxy.proxy(new Object[]{new Integer(iScanType), scanResult}, this, changeQuickRedirect, false, 44081, new Class[]{Integer.TYPE, CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported || scanResult == null) {
            return;
        }
        if (iScanType != 1) {
            if (iScanType != 8) {
                if (iScanType != 4) {
                    if (iScanType == 5) {
                        getData().type5Size = scanResult.totalSize;
                        getData().type5Result = scanResult;
                    }
                } else {
                    getData().type4Size = scanResult.totalSize;
                    getData().type4Result = scanResult;
                }
            } else {
                getData().type8Size = scanResult.totalSize;
                getData().type8Result = scanResult;
            }
        } else {
            getData().type1Size = scanResult.totalSize;
            getData().type1Result = scanResult;
        }
    }

    /**
     * Synchronized so concurrent first calls create a single SizeData.
     */
    public synchronized ResultData.SizeData getData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44084, new Class[0], ResultData.SizeData.class);
        if (proxy.isSupported) {
            return (ResultData.SizeData) proxy.result;
        }
        if (this.data == null) {
            this.data = new ResultData.SizeData();
        }
        return this.data;
    }
}
