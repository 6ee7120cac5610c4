package com.miletix.filesgo;

import com.ads.sdk.PropertyUtils;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.fennevel.master.wxapi.VipChecker;

public class AdSwitch {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True only when the configured switch reads 1 and VipChecker.hasAd() is false.
     */
    public static boolean isTotalControlOn() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44693, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        String deviceId = AppContext.getDeviceId();
        // on by default, except for the listed ids
        int i = (!"212014".equals(deviceId) && !"212006".equals(deviceId) && !"223014".equals(deviceId) && !"228014".equals(deviceId) && !"437014".equals(deviceId)) ? 1 : 0;
        // The id-based value is passed to PropReader as the fallback.
        int switchValue = PropertyUtils.getInt("juhe_total_controll_switch_config.prop", "juhe_total_controll_switch", i);

        // Checked after the prop read, so this result overrides whatever value is configured.
        if (VipChecker.getInstance().hasAd()) {
            return false;
        }

        return switchValue == 1;
    }

    public static boolean isDefaultTotalControlOn() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44694, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Reads the same key from a different prop file, with a fallback of off (0).
        return PropertyUtils.getInt("b_d_f_n.prop", "juhe_total_controll_switch", 0) == 1;
    }
}
