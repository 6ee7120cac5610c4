package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

public class IntValueItem implements RecyclerItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int value;

    public IntValueItem(int value) {
        this.value = value;
    }

    /**
     * The item type is the stored value itself, so it must match the view types that
     * WifiSettingViewHolderFactory accepts.
     */
    @Override
    public int getItemType() {
        return this.value;
    }
}
