package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.GroupViewHolder;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holder for group top and bottom rows; it carries no data, so binding does nothing.
 */
public class SpacerHolder extends GroupViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SpacerHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void bind(BaseGroup viewHolderBase, int i) {
    }
}
