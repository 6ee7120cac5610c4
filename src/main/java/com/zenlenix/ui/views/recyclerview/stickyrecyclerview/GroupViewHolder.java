package com.zenlenix.ui.views.recyclerview.stickyrecyclerview;

import android.content.Context;
import android.view.View;

import com.ads.sdk.BaseGroup;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class GroupViewHolder extends BaseStickyViewHolder {
    protected Context context;
    public static ChangeQuickRedirect changeQuickRedirect;
    public GroupViewHolder(Context context, View view) {
        super(view);
        this.context = context;
    }

    /**
     * Receives the group together with its position among the groups.
     */
    public abstract void bind(BaseGroup group, int groupPosition);
    @Override
    public final void bind(Object data) {
    }
}
