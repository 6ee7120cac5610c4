package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

public class NotificationCleanData implements DetailItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NotificationCleanViewHolder2.ItemClickListener adListener;
    public NotificationInfo adSource;

    /**
     * Always reports a count of 0, whatever its fields hold.
     */
    @Override // com.ads.sdk.DetailItem
    public int count() {
        return 0;
    }
}
