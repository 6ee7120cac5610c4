package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Config manager that carries a numeric type alongside the base manager's context; the type is
 * fixed at construction.
 */
public class RtpAdConfig extends BaseAdManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String[] configFiles = {
            "av_rtp_ad_config.prop"
    };

    private final int type;

    public RtpAdConfig(Context appContext, int type) {
        super(appContext);
        this.type = type;
    }

}
