package com.ads.sdk;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A holder bound with a component, a list item and two integers.
 */
public abstract class BoundRecyclerHolder extends BaseRecyclerHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected BoundRecyclerHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(ViewHolderBase component, ListItem mode, int t1, int t2);
}
