package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Section card with no own state; binding only delegates to the base holder.
 */
public final class PlainCardHolder extends RemovableViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlainCardHolder(Context context, View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CountProvider cardData) {
        // A supported hot patch replaces the whole bind, including the base call.
        if (PatchProxy.proxy(new Object[]{cardData}, this, changeQuickRedirect, false, 45455, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(cardData);
    }


}
