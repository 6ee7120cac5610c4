package com.miletix.filesgo.utils;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HuaweiHonorChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compares Build.BRAND against both brand names, ignoring case, so "HUAWEI" and "Honor" both
     * match.
     */
    public static boolean isHuaweiOrHonor() {
        boolean matches = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44224, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (Build.BRAND.equalsIgnoreCase("huawei") || Build.BRAND.equalsIgnoreCase("honor")) {
            matches = true;
        }
        return matches;
    }
}
