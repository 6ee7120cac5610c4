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
        public long toSeconds(long count) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(count)}, this, changeQuickRedirect, false, 31376, new Class[]{Long.TYPE}, Long.TYPE);
            if (proxy.isSupported) {
                Object patchedResult = proxy.result;
                return ((Long) patchedResult).longValue();
            }
            // The bound is Long.MAX_VALUE / 60. For example, 5 minutes gives 300.
            return IntervalTimeUnit.multiplyCapped(count, 60, 153722867280912930L);
        }
    },
    HOURS {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public long toSeconds(long count) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(count)}, this, changeQuickRedirect, false, 31318, new Class[]{Long.TYPE}, Long.TYPE);
            if (proxy.isSupported) {
                Object patchedResult = proxy.result;
                return ((Long) patchedResult).longValue();
            }
            // The bound is Long.MAX_VALUE / 3600. For example, 2 hours gives 7200.
            return IntervalTimeUnit.multiplyCapped(count, 3600, 2562047788015215L);
        }
    },
    DAYS {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public long toSeconds(long count) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(count)}, this, changeQuickRedirect, false, 31429, new Class[]{Long.TYPE}, Long.TYPE);
            if (proxy.isSupported) {
                Object patchedResult = proxy.result;
                return ((Long) patchedResult).longValue();
            }
            // The bound is Long.MAX_VALUE / 86400. For example, 2 days gives 172800.
            return IntervalTimeUnit.multiplyCapped(count, 86400, 106751991167300L);
        }
    };

    public static ChangeQuickRedirect changeQuickRedirect;

    public long toSeconds(long count) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(count)}, this, changeQuickRedirect, false, 31338, new Class[]{Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            Object patchedResult = proxy.result;
            return ((Long) patchedResult).longValue();
        }
        // Every constant overrides this method, so the base body runs only for a constant added
        // without an override.
        throw new AbstractMethodError();
    }

    /**
     * cap must equal Long.MAX_VALUE / factor, so any value in [-cap, cap] multiplies without overflow. For
     * example, (2, 60, cap) returns 120.
     */
    static long multiplyCapped(long value, long factor, long cap) {
        if (value > cap) {
            return Long.MAX_VALUE;
        }
        if (value < -cap) {
            return Long.MIN_VALUE;
        }
        return value * factor;
    }
}
