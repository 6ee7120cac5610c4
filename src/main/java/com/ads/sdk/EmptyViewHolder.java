package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holder for the empty layout. It binds no data and ignores the context.
 */
public class EmptyViewHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmptyViewHolder(Context context, View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object o) {
    }
}
