package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Ad placeholder row in the cache list. It has empty texts, and view type 3000 keeps it apart from
 * the app rows' type 1.
 */
public class AdCacheItem extends BaseCacheItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public org.lorvaria.mediation.openapi.MediationNativeAd adData;
    public AdCacheItem(Context context, org.lorvaria.mediation.openapi.MediationNativeAd ad) {
        super(context);
        adData = ad;
    }

    @Override
    public CharSequence getLabel() {
        return "";
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public int getViewType() {
        return 3000;
    }
}
