package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * List row showing a security message; view type 2.
 */
public class WifiSecurityItem implements RecyclerItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;
    /**
     * Defaults to 1 until a caller sets another level.
     */
    public int level = 1;
    @Override
    public int getItemType() {
        return 2;
    }
}
