package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

public class NotificationCleanData implements RecyclerItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NotificationCleanItemHolder.ItemClickListener clickListener;
    public NotificationInfo notificationInfo;

    /** A notification row of the notification list: item type 0. */
    @Override
    public int getItemType() {
        return 0;
    }
}
