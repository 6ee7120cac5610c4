package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Image clean card, shown as the top item when selected, otherwise as a subtitle row.
 */
public class ImageCardHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageCardData imageItem;

    public ImageCardHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(CountProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 42888, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(provider);
        // A null or foreign provider returns after the base bind, and the previous item is kept.
        if (provider == null || !(provider instanceof ImageCardData)) {
            return;
        }
        this.imageItem = (ImageCardData) provider;
        if (isSelected()) {
            bindTopItem(com.miletix.filesgo.R.drawable.home_mid_image, com.miletix.filesgo.R.string.item_main_image_title);
        } else {
            // The item is passed in so the subtitle reflects its data.
            bindSubtitle(this.imageItem, com.miletix.filesgo.R.string.string_view_clean_now, com.miletix.filesgo.R.string.item_main_image_title, com.miletix.filesgo.R.drawable.home_list_img);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42889, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks do nothing until an item with a listener is bound.
        ImageCardData imageCardData = this.imageItem;
        if (imageCardData != null && imageCardData.listener != null) {
            this.imageItem.listener.onItemClick(this.imageItem);
        }
    }
}
