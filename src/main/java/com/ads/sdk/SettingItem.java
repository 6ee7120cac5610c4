package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Setting row with a type code and a click listener. It always reports a count of 0.
 */
public class SettingItem implements CountProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;
    public SettingItemHolder.OnItemClickListener listener;

    public SettingItem(int type, SettingItemHolder.OnItemClickListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
