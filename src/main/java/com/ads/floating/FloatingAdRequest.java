package com.ads.floating;

import com.galmera.cnlibs.ads.AdEvent;
import com.galmera.cnlibs.ads.AdRequestConfig;

/** The floating icon ad's request: its pid and strategy come from the splash-ad settings file. */
public class FloatingAdRequest implements AdRequestConfig {
    private final AdEvent.AdEventBuilder eventBuilder = AdEvent.newBuilder("float_icon", null);

    @Override
    public String getAppId() {
        return SplashPrefs.getInstance(com.ads.sdk.AppContext.getAppContext()).getSettingOne();
    }

    @Override
    public String getAppKey() {
        return SplashPrefs.getInstance(com.ads.sdk.AppContext.getAppContext()).getSettingTwo();
    }

    @Override
    public String getPlacementId() {
        return "float_icon";
    }

    @Override
    public int getNativeStyle() {
        return 0;
    }

    @Override
    public int getImageWidth() {
        return 0;
    }

    @Override
    public int getImageHeight() {
        return 0;
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public AdEvent.AdEventBuilder getEventBuilder() {
        return eventBuilder.setPositionId(getAppId());
    }
}
