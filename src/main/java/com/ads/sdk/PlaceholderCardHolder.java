package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Card with no content or click behavior, used to fill a slot in the list.
 */
public class PlaceholderCardHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlaceholderCardHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void bind(CountProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 42792, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the base bind runs, and any provider, including null, is accepted.
        super.bind(provider);
    }

    @Override
    public void onClick(View view) {
    }
}
