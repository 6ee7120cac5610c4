package com.miletix.filesgo.utils;

import com.ads.sdk.PropertyUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LockerFeatureUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isLockerEnabled() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 44115, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 44115, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Off unless the prop file sets locker.e.
        return PropertyUtils.getBoolean("harsh_support_module.prop", "locker.e", false);
    }
}
