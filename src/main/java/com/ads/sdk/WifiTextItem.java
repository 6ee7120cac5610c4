package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * List row holding plain text; view type 3.
 */
public class WifiTextItem implements RecyclerItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;
    @Override
    public int getItemType() {
        return 3;
    }
}
