package com.ads.sdk;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Recycler holder bound with a component and one integer.
 */
public abstract class SimpleBoundViewHolder extends BaseRecyclerHolder {

    protected SimpleBoundViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(ViewHolderBase  component, int i);

    public static ChangeQuickRedirect changeQuickRedirect;

}
