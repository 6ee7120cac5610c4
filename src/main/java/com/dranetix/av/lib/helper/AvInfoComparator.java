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
    public int compare(Object obj, Object obj2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, obj2}, this, changeQuickRedirect, false, 31916, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return compareAvInfo((AvInfo) obj, (AvInfo) obj2);
    }

    public int compareAvInfo(AvInfo avInfo, AvInfo avInfo2) {
        if (avInfo.installed == 1 && avInfo2.installed == 0) {
            return -1;
        }
        if (avInfo.installed == 0 && avInfo2.installed == 1) {
            return 1;
        }
        // Uses subtraction; riskCount values far enough apart to overflow int would compare the
        // wrong way.
        if (avInfo.riskCount - avInfo2.riskCount > 0) {
            return -1;
        }
        if (avInfo.riskCount - avInfo2.riskCount < 0) {
            return 1;
        }
        if (avInfo.virusType == 1 && avInfo2.virusType == 2) {
            return -1;
        }
        if (avInfo.virusType == 2 && avInfo2.virusType == 1) {
            return 1;
        }
        if (avInfo.virusLevel == 2 && avInfo2.virusLevel != 2) {
            return -1;
        }
        // Reaching here with avInfo at level 2 means both are at level 2; when neither is, the
        // result is also 0.
        if (avInfo.virusLevel == 2 || avInfo2.virusLevel != 2) {
            return 0;
        }
        return 1;
    }
}
