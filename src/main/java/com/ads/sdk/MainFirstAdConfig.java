package com.ads.sdk;

import com.galmera.cnlibs.ads.AdEvent;
import com.galmera.cnlibs.ads.AdEvent.AdEventBuilder;
import com.galmera.cnlibs.ads.AdRequestConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Request config for the main_first placement. The ids are read from main_ads_config.prop and fall
 * back to an empty string when the keys are absent.
 */
public class MainFirstAdConfig implements AdRequestConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The builder is shared by every getEventBuilder call, so each call mutates this same
     * instance.
     */
    public AdEventBuilder adHolder = AdEvent.newBuilder("main_first", null);

    @Override
    public String getPlacementId() {
        return "main_first";
    }

    @Override
    public String getAppId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 42760, new Class[0], String.class);
        if (result.isSupported) {
            return (String)result.result;
        }
        return ConfigProxy.getString
                ("main_ads_config.prop", "home_top_ad_first_pid", "");
    }

    @Override
    public String getAppKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 42761, new Class[0], String.class);
        if (result.isSupported) {
            return (String)result.result;
        }
        return ConfigProxy.getString
                ("main_ads_config.prop", "home_top_ad_first_strategy", "");
    }

    @Override
    public int getNativeStyle() {
        return 0;
    }

    @Override
    public boolean isCacheEnabled() {
        // Caching is off for this placement.
        return false;
    }

    @Override
    public AdEventBuilder getEventBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 42762, new Class[0], AdEventBuilder.class);
        if (result.isSupported) {
            return (AdEventBuilder)result.result;
        }
        // Tags the shared builder with the current pid; getAppId is reread from the config on
        // every call.
        return adHolder.setPositionId(getAppId());
    }

    @Override
    public int getImageWidth() {
        return 0;
    }

    @Override
    public int getImageHeight() {
        // Only the height is fixed here; a width of 0 is returned alongside it.
        return 32;
    }
}
