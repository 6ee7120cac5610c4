package com.valnerix;

import android.content.Context;
import android.view.View;

import com.ads.sdk.RemovableViewHolder;
import com.ads.sdk.CountProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 空白项
 */
public class BlankViewHolder extends RemovableViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BlankViewHolder(Context context, View view) {
        super(view);
    }

    @Override
    public void bind(CountProvider data) {
        // A patch can replace this method. Otherwise it only does the base binding, since a blank
        // row has no fields to fill.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false,
                44757, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(data);
    }
}
