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
    public int compare(Object first, Object second) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 5209, new Class[]{Object.class, Object.class}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : compareItems((ScanResultNode) first, (ScanResultNode) second);
    }

    public int compareItems(ScanResultNode first, ScanResultNode second) {
        // A null on either side compares as equal.
        if (first == null || second == null) {
            return 0;
        }
        long firstStart = first.cacheStart;
        long secondStart = second.cacheStart;
        if (firstStart == secondStart) {
            return 0;
        }
        // Descending order: comparing 200 with 100 gives -1, so 200 comes first.
        return firstStart < secondStart ? 1 : -1;
    }
}
