package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import org.lorvaria.mediation.openapi.MediationNativeAd;

public class NotificationAdItem implements RecyclerItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MediationNativeAd nativeAd;
    public AdViewHolder.AdCallback callback;

    /** The ad row of the notification list: item type 1. */
    @Override
    public int getItemType() {
        return 1;
    }
}
