package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * A match means the value j is negative or above a threshold. The threshold is picked from i2, i
 * and whether the app was installed recently, and the bound is exclusive. Example, recently
 * installed with i2=2 and i=0: j=900000 gives false and j=900001 gives true.
 */
public class DefaultTimeFilter implements TimeFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it is shared by all instances. It records which of the eight branches ran last.
     */
    private static int lastBranch;

    @Override
    public boolean matches(long j, int i, int i2) {
        boolean z = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j), new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 13920, new Class[]{Long.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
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
                if (j < 0 || j > 300000L) {
                    z = true;
                }
                lastBranch = 2;
                return z;
            } else if (i2 == 2) {
                if (i == 0) {
                    if (j < 0 || j > 900000L) {
                        z = true;
                    }
                    lastBranch = 3;
                    return z;
                }
                if (j < 0 || j > 300000L) {
                    z = true;
                }
                lastBranch = 4;
                return z;
            } else if (i == 0) {
                if (j < 0 || j > 7200000L) {
                    z = true;
                }
                lastBranch = 5;
                return z;
            } else {
                if (j < 0 || j > 300000L) {
                    z = true;
                }
                lastBranch = 6;
                return z;
            }
        } else if (i == 0) {
            if (j < 0 || j > 7200000L) {
                z = true;
            }
            lastBranch = 7;
            return z;
        } else {
            if (j < 0 || j > 300000L) {
                z = true;
            }
            lastBranch = 8;
            return z;
        }
    }
}
