package com.galmera.locker.sdk;

import com.galmera.cnlibs.ads.AdEvent;
import com.galmera.cnlibs.ads.AdRequestConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Supplies the ad request settings: ids and cache switch come from AdConfig, the placement and
 * event builder from LockerSettings.
 */
public class AdInfoProvider implements AdRequestConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getAppId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10703, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AdConfig.getAppId();
    }

    @Override
    public String getAppKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10704, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AdConfig.getAppKey();
    }

    @Override
    public String getPlacementId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10705, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return LockerSettings.getTag();
    }

    @Override
    public int getNativeStyle() {
        // Fixed native style value passed with every request.
        return 178;
    }

    @Override
    public boolean isCacheEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10706, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return AdConfig.isCacheEnabled();
    }

    @Override
    public int getImageHeight() {
        // Fixed image height of 32; a width of 0 is returned below.
        return 32;
    }

    @Override
    public int getImageWidth() {
        return 0;
    }


    @Override
    public AdEvent.AdEventBuilder getEventBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10707, new Class[0], AdEvent.AdEventBuilder.class);
        if (result.isSupported) {
            return (AdEvent.AdEventBuilder) result.result;
        }
        return LockerSettings.getAdManager();
    }
}
