package com.dranetix.av.lib.helper;

import com.dranetix.av.lib.bean.AvInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

/**
 * Sorts installed entries first, then higher riskCount, then virusType 1 before 2, then virusLevel
 * 2 before others; any remaining pair compares equal.
 */
public class AvInfoComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int compare(Object first, Object second) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 31916, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return compareAvInfo((AvInfo) first, (AvInfo) second);
    }

    public int compareAvInfo(AvInfo first, AvInfo second) {
        if (first.installed == 1 && second.installed == 0) {
            return -1;
        }
        if (first.installed == 0 && second.installed == 1) {
            return 1;
        }
        // Uses subtraction; riskCount values far enough apart to overflow int would compare the
        // wrong way.
        if (first.riskCount - second.riskCount > 0) {
            return -1;
        }
        if (first.riskCount - second.riskCount < 0) {
            return 1;
        }
        if (first.virusType == 1 && second.virusType == 2) {
            return -1;
        }
        if (first.virusType == 2 && second.virusType == 1) {
            return 1;
        }
        if (first.virusLevel == 2 && second.virusLevel != 2) {
            return -1;
        }
        // Reaching here with avInfo at level 2 means both are at level 2; when neither is, the
        // result is also 0.
        if (first.virusLevel == 2 || second.virusLevel != 2) {
            return 0;
        }
        return 1;
    }
}
