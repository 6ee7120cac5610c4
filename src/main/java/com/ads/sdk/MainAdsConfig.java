package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Passes the context to BaseAdManager and keeps the index.
 */
public class MainAdsConfig extends BaseAdManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String[] configFiles = {"main_ads_config.prop"};
    private final int index;

    public MainAdsConfig(Context context, int index) {
        super(context);
        this.index = index;
    }
}
