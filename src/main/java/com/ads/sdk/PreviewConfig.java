package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Property config for preview ads. It keeps the type given at construction.
 */
public class PreviewConfig extends BaseAdManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String[] configFiles = {"preview_ads_config.prop"};
    private final int type;

    public PreviewConfig(Context context, int i) {
        super(context);
        this.type = i;
    }
}
