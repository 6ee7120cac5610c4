package com.ads.sdk;

import com.galmera.cnlibs.ads.AdDisplay;

/**
 * Ad card. placementId starts at 265 and loadCount starts at 0.
 */
public class AdCardItem extends CardItem {
    public HomeAdCardHolder.ItemClickListener adConfig;
    public AdDisplay nativeAd;
    public int placementId = 265;
    public int loadCount = 0;

    @Override
    public int getCount() {
        return 26;
    }
}
