package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

public class UpdateListItem extends CardItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SettingUpdateHolder.UpdateClickListener listener;
    public int type;

    /**
     * The listener may be null, in which case the row ignores taps. getCount returns the type.
     */
    public UpdateListItem(int type, SettingUpdateHolder.UpdateClickListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return this.type;
    }
}
