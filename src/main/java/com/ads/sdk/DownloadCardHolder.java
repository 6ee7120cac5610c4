package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Download clean card, shown as the top item when selected, otherwise as a subtitle row.
 */
public class DownloadCardHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DownloadCardData downloadItem;

    public DownloadCardHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(CountProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 42923, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(provider);
        // A null or foreign provider returns after the base bind, and the earlier item stays.
        if (provider == null || !(provider instanceof DownloadCardData)) {
            return;
        }
        this.downloadItem = (DownloadCardData) provider;
        if (isSelected()) {
            bindTopItem(com.miletix.filesgo.R.drawable.home_mid_down, com.miletix.filesgo.R.string.bdr);
        } else {
            // The same title resource is used in both layouts, so they stay consistent.
            bindSubtitle(this.downloadItem, com.miletix.filesgo.R.string.string_view_clean_now, com.miletix.filesgo.R.string.bdr, com.miletix.filesgo.R.drawable.home_list_down);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42924, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks are forwarded only when an item with a listener is bound.
        DownloadCardData downloadCardData = this.downloadItem;
        if (downloadCardData != null && downloadCardData.listener != null) {
            this.downloadItem.listener.onItemClick(this.downloadItem);
        }
    }
}
