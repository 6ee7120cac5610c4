package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

public class SwitchSettingItem extends CardItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;

    public SwitchSettingItem(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        // Returns the item type, not a count.
        return this.type;
    }
}
