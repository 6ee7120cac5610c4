package com.ads.sdk;

import com.albeno.wifi.ui.util.WifiApInfo;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * List row for one access point; view type 4.
 */
public class WifiAccessPointItem implements RecyclerItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The access point this row shows.
     */
    public WifiApInfo apInfo;
    public WifiAvailableChildHolder.WifiChildClickListener info;
    @Override
    public int getItemType() {
        return 4;
    }
}
