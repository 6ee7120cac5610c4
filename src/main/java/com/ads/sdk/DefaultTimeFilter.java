package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * A match means the value elapsedMs is negative or above a threshold. The threshold is picked from i2, i
 * and whether the app was installed recently, and the bound is exclusive. Example, recently
 * installed with i2=2 and i=0: elapsedMs=900000 gives false and elapsedMs=900001 gives true.
 */
public class DefaultTimeFilter implements TimeFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it is shared by all instances. It records which of the eight branches ran last.
     */
    private static int lastBranch;

    @Override
    public boolean matches(long elapsedMs, int i, int i2) {
        boolean passed = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(elapsedMs), new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 13920, new Class[]{Long.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // For a recent install: i2=0 always matches. i2=1 uses 300000. i2=2 uses 900000 when i is
        // 0, otherwise 300000. Any other i2 uses the same rule as an older install.
        if (InstallTimeWindow.isRecentlyInstalled(AppContext.getAppContext())) {
            if (i2 == 0) {
                lastBranch = 1;
                return true;
            } else if (i2 == 1) {
                if (elapsedMs < 0 || elapsedMs > 300000L) {
                    passed = true;
                }
                lastBranch = 2;
                return passed;
            } else if (i2 == 2) {
                if (i == 0) {
                    if (elapsedMs < 0 || elapsedMs > 900000L) {
                        passed = true;
                    }
                    lastBranch = 3;
                    return passed;
                }
                if (elapsedMs < 0 || elapsedMs > 300000L) {
                    passed = true;
                }
                lastBranch = 4;
                return passed;
            } else if (i == 0) {
                if (elapsedMs < 0 || elapsedMs > 7200000L) {
                    passed = true;
                }
                lastBranch = 5;
                return passed;
            } else {
                if (elapsedMs < 0 || elapsedMs > 300000L) {
                    passed = true;
                }
                lastBranch = 6;
                return passed;
            }
        } else if (i == 0) {
            if (elapsedMs < 0 || elapsedMs > 7200000L) {
                passed = true;
            }
            lastBranch = 7;
            return passed;
        } else {
            if (elapsedMs < 0 || elapsedMs > 300000L) {
                passed = true;
            }
            lastBranch = 8;
            return passed;
        }
    }
}
