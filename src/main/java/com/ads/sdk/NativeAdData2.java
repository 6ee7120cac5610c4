package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import org.lorvaria.mediation.openapi.NativeAd2;

public class NativeAdData2 implements DetailItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public h adConfig;
    public AdViewHolder.AdCallback listener;

    /**
     * Every instance reports a count of 1, whatever its fields hold.
     */
    @Override // com.ads.sdk.DetailItem
    public int count() {
        return 1;
    }
}
