package com.miletix.filesgo.ui.main.drawer;

import android.content.Context;
import android.view.View;

import com.ads.sdk.RemovableViewHolder;
import com.ads.sdk.CountProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holder for rows without content, such as the gap; it only binds through the base class.
 */
public class DefaultItemHolder extends RemovableViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;

    public DefaultItemHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void bind(CountProvider object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 42664, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(object);
    }
}
