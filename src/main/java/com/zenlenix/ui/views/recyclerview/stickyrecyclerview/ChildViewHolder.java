package com.zenlenix.ui.views.recyclerview.stickyrecyclerview;

import android.content.Context;
import android.view.View;

import com.ads.sdk.BaseGroup;
import com.ads.sdk.BaseItem;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class ChildViewHolder extends BaseStickyViewHolder {

    protected Context context;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChildViewHolder(Context context, View view) {
        super(view);
        this.context = context;
    }

    /**
     * Group and child positions let one holder type serve entries from any group.
     */
    public abstract void bind(BaseGroup group, BaseItem item, int groupPosition, int childPosition);

    /**
     * Final and empty, so the adapter's bind(Object) call leaves child holders unchanged.
     */
    @Override
    public final void bind(Object data) {
    }
}
