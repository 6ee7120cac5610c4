package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Large-file clean card, shown as the top item when selected, otherwise as a subtitle row.
 */
public class BigFileCardHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BigFileCardData bigFileItem;
    private final boolean pending = false;

    public BigFileCardHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void bind(CountProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 42799, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(provider);
        // Null or mismatched providers stop after the base bind, so the stored item stays as it
        // was.
        if (provider == null || !(provider instanceof BigFileCardData)) {
            return;
        }
        this.bigFileItem = (BigFileCardData) provider;
        if (isSelected()) {
            bindTopItem(com.miletix.filesgo.R.drawable.home_mid_big_file, com.miletix.filesgo.R.string.string_big_file_clean);
        } else {
            // The item itself is passed so the subtitle row can show its count.
            bindSubtitle(this.bigFileItem, com.miletix.filesgo.R.string.string_view_clean_now, com.miletix.filesgo.R.string.string_big_file_clean, com.miletix.filesgo.R.drawable.home_list_large_file);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42800, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A click before any bind, or on an item without a listener, is ignored.
        BigFileCardData bigFileCardData = this.bigFileItem;
        if (bigFileCardData != null && bigFileCardData.listener != null) {
            this.bigFileItem.listener.onItemClick(this.bigFileItem);
        }
    }
}
