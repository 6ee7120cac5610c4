package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * List row with an on/off switch; view type 1.
 */
public class WifiSwitchItem implements RecyclerItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WifiSwitchHolder.SwitchClickListener switchInfo;

    /**
     * Current switch state shown by the row.
     */
    public boolean checked;

    @Override
    public int getItemType() {
        return 1;
    }
}
