package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Converts a count of this unit to seconds. Results saturate at Long.MAX_VALUE or Long.MIN_VALUE
 * instead of overflowing.
 */
public enum IntervalTimeUnit {
    MINUTES {

        // Each constant body is its own class, so each has its own redirect slot.
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public long toSeconds(long j) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 31376, new Class[]{Long.TYPE}, Long.TYPE);
            if (proxy.isSupported) {
                Object obj = proxy.result;
                return ((Long) obj).longValue();
            }
            // The bound is Long.MAX_VALUE / 60. For example, 5 minutes gives 300.
            return IntervalTimeUnit.multiplyCapped(j, 60, 153722867280912930L);
        }
    },
    HOURS {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public long toSeconds(long j) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 31318, new Class[]{Long.TYPE}, Long.TYPE);
            if (proxy.isSupported) {
                Object obj = proxy.result;
                return ((Long) obj).longValue();
            }
            // The bound is Long.MAX_VALUE / 3600. For example, 2 hours gives 7200.
            return IntervalTimeUnit.multiplyCapped(j, 3600, 2562047788015215L);
        }
    },
    DAYS {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public long toSeconds(long j) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 31429, new Class[]{Long.TYPE}, Long.TYPE);
            if (proxy.isSupported) {
                Object obj = proxy.result;
                return ((Long) obj).longValue();
            }
            // The bound is Long.MAX_VALUE / 86400. For example, 2 days gives 172800.
            return IntervalTimeUnit.multiplyCapped(j, 86400, 106751991167300L);
        }
    };

    public static ChangeQuickRedirect changeQuickRedirect;

    public long toSeconds(long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 31338, new Class[]{Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            Object obj = proxy.result;
            return ((Long) obj).longValue();
        }
        // Every constant overrides this method, so the base body runs only for a constant added
        // without an override.
        throw new AbstractMethodError();
    }

    /**
     * j3 must equal Long.MAX_VALUE / j2, so any j in [-j3, j3] multiplies without overflow. For
     * example, (2, 60, cap) returns 120.
     */
    static long multiplyCapped(long j, long j2, long j3) {
        if (j > j3) {
            return Long.MAX_VALUE;
        }
        if (j < -j3) {
            return Long.MIN_VALUE;
        }
        return j * j2;
    }
}
