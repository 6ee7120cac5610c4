package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

/**
 * Orders ScanResultNode entries by cacheStart, largest first.
 */
public final class CacheStartDescComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int compare(Object obj, Object obj2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, obj2}, this, changeQuickRedirect, false, 5209, new Class[]{Object.class, Object.class}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : compareItems((ScanResultNode) obj, (ScanResultNode) obj2);
    }

    public int compareItems(ScanResultNode cacheFile, ScanResultNode cacheFile2) {
        // A null on either side compares as equal.
        if (cacheFile == null || cacheFile2 == null) {
            return 0;
        }
        long j2 = cacheFile.cacheStart;
        long j = cacheFile2.cacheStart;
        if (j2 == j) {
            return 0;
        }
        // Descending order: comparing 200 with 100 gives -1, so 200 comes first.
        return j2 < j ? 1 : -1;
    }
}
