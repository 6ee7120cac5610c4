package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Meme clean card, shown as the top item when selected, otherwise as a subtitle row.
 */
public class MemeCardHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MemeCardData memeItem;

    public MemeCardHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void bind(CountProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 42793, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(provider);
        // A null or foreign provider returns after the base bind and leaves the stored item as it
        // was.
        if (provider == null || !(provider instanceof MemeCardData)) {
            return;
        }
        this.memeItem = (MemeCardData) provider;
        if (isSelected()) {
            bindTopItem(com.miletix.filesgo.R.drawable.home_mid_mem, com.miletix.filesgo.R.string.string_memes);
        } else {
            // The item is passed so the subtitle can use its data.
            bindSubtitle(this.memeItem, com.miletix.filesgo.R.string.string_view_clean_now, com.miletix.filesgo.R.string.string_memes, com.miletix.filesgo.R.drawable.home_list_mem);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42794, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A click is forwarded only when an item with a listener is bound.
        MemeCardData memeCardData = this.memeItem;
        if (memeCardData != null && memeCardData.listener != null) {
            this.memeItem.listener.onItemClick(this.memeItem);
        }
    }
}
