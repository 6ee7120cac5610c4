package com.db;

import com.ads.sdk.AppContext;
import com.ads.sdk.SpStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

/**
 * Process-wide holder for the step-ad switch, stored in SpStore preferences and defaulting to off.
 */
public class AdSwitchManager {

    private static volatile AdSwitchManager instance = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String switchKey = "key_step_ad_switch";

    private AdSwitchManager() {

    }

    public static AdSwitchManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect,true, 36478, new Class[0], AdSwitchManager.class);
        if (result.isSupported) {
            return (AdSwitchManager) result.result;
        }
        if (instance == null) {
            synchronized (AdSwitchManager.class) {
                if (instance == null) {
                    instance = new AdSwitchManager();
                }
            }
        }
        return instance;
    }

    public boolean isSwitchOn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 36479, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return SpStore.getBoolean(AppContext.getApplication(), switchKey, false);
    }

    public void setSwitchOn(boolean on) {
        if (PatchProxy.proxy(new Object[]{new Byte(on ? (byte) 1 : 0)}, this, changeQuickRedirect,false, 36480, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SpStore.putBoolean(AppContext.getApplication(), switchKey, on);
    }

    // Asks the VIP manager, looked up by reflection, whether ad-free VIP is active
    public boolean isAdVip() {
        boolean result = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 36481, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        try {
            Class classA = Class.forName("com.fennevel.master.wxapi.a");
            Method method = classA.getDeclaredMethod("getInstance");
            if (method != null) {
                Object instanceA = method.invoke(null);
                // Unboxing throws if the method returns null. That exception is caught below and
                // the result stays false.
                result = (boolean) (classA.getDeclaredMethod("isHasAdVip").invoke(instanceA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
