package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Duplicate-file clean card, shown as the top item when selected, otherwise as a subtitle row.
 */
public class DuplicateCardHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DuplicateCardData duplicateItem;

    public DuplicateCardHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void bind(CountProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 42810, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(provider);
        // A null or foreign provider returns after the base bind and leaves the stored item
        // unchanged.
        if (provider == null || !(provider instanceof DuplicateCardData)) {
            return;
        }
        this.duplicateItem = (DuplicateCardData) provider;
        if (isSelected()) {
            bindTopItem(com.miletix.filesgo.R.drawable.home_mid_dup, com.miletix.filesgo.R.string.string_dup_clean);
        } else {
            // The bound item is passed so the subtitle shows its data.
            bindSubtitle(this.duplicateItem, com.miletix.filesgo.R.string.string_view_clean_now, com.miletix.filesgo.R.string.string_dup_clean, com.miletix.filesgo.R.drawable.home_list_dup);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42811, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A click before binding, or with no listener set, is ignored.
        DuplicateCardData duplicateCardData = this.duplicateItem;
        if (duplicateCardData != null && duplicateCardData.listener != null) {
            this.duplicateItem.listener.onItemClick(this.duplicateItem);
        }
    }
}
