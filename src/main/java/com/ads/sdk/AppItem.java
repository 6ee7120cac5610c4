package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Single app entry. Its view type is set by the caller and defaults to 0 until setViewType is
 * called.
 */
public class AppItem implements RecyclerItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LockableApp app;
    public AppLockSelectViewHolder.ItemSelectListener listener;
    private int viewType;

    @Override
    public int getItemType() {
        return this.viewType;
    }

    public void setViewType(int i) {
        this.viewType = i;
    }
}
