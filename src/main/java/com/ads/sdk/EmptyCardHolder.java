package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Card with no content or click behavior. It only runs the base bind.
 */
public class EmptyCardHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmptyCardHolder(Context context, View itemView) {
        super(context, itemView);
        // Assigns the parent's context field again after super has been given the same value.
        this.context = context;
    }

    @Override
    public void bind(CountProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 42919, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        // No type check or stored item, so any provider is accepted.
        super.bind(provider);
    }

    @Override
    public void onClick(View view) {
    }
}
