package com.ads.sdk;

import android.content.Context;

/**
 * Ad loader of the result and tool pages (scenes 301 to 310 and 326), read from
 * position_ads_config.prop.
 */
public class PositionAdLoader extends BaseAdManager {
    private static final String[] configFiles = {"position_ads_config.prop"};
    private final int position;

    public PositionAdLoader(Context context, int position) {
        super(context);
        this.position = position;
    }
}
