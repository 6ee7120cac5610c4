package com.zenlenix.permission;

import com.ads.sdk.RecyclerItem;
import com.meituan.robust.ChangeQuickRedirect;

public class CommonPermissionItem implements RecyclerItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    String title;
    int iconRes;

    /**
     * Always type 0, the only type the holder factory builds.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
