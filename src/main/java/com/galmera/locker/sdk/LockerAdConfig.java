package com.galmera.locker.sdk;

import com.ads.sdk.PropertyUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

// 控制 Enable
public class LockerAdConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10702, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Read from a property file; true is the default when the key is absent.
        return PropertyUtils.getBoolean("l_a_c_l.prop", "n_a_c_e", true);
    }
}
