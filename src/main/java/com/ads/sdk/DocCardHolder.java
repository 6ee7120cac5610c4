package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Document clean card, shown as the top item when selected, otherwise as a subtitle row.
 */
public class DocCardHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DocCardData docItem;
    private final boolean pending = false;

    public DocCardHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void bind(CountProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 42808, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(provider);
        // A null or non-DocCardData provider returns after the base bind and keeps any earlier
        // item.
        if (provider == null || !(provider instanceof DocCardData)) {
            return;
        }
        this.docItem = (DocCardData) provider;
        if (isSelected()) {
            bindTopItem(com.miletix.filesgo.R.drawable.home_mid_doc, com.miletix.filesgo.R.string.string_doc_clean);
        } else {
            // Passing the item lets the subtitle reflect its data.
            bindSubtitle(this.docItem, com.miletix.filesgo.R.string.string_view_clean_now, com.miletix.filesgo.R.string.string_doc_clean, com.miletix.filesgo.R.drawable.home_list_doc);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42809, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A click before a successful bind, or without a listener, does nothing.
        DocCardData docCardData = this.docItem;
        if (docCardData != null && docCardData.listener != null) {
            this.docItem.listener.onItemClick(this.docItem);
        }
    }
}
