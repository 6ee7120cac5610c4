package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Home-list card for WhatsApp files; the enabled flag is always false and unread here.
 */
public class WhatsAppFilesHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final boolean enabled = false;
    /**
     * card data
     */
    private WhatsAppFilesData card;
    public WhatsAppFilesHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(CountProvider cardData) {
        if (PatchProxy.proxy(new Object[]{cardData}, this, changeQuickRedirect, false, 42826, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(cardData);
        if (cardData == null) {
            return;
        }
        // Mismatched providers leave the previous card bound so clicks still go to it.
        if (!(cardData instanceof WhatsAppFilesData)) {
            return;
        }

        card = (WhatsAppFilesData) cardData;
        // Top item when selected, subtitle row with clean-now action otherwise.
        if(isSelected()){
            bindTopItem(R.drawable.home_mid_whatsapp,R.string.string_whatsapp_files);
        }else {
            bindSubtitle(card, R.string.string_view_clean_now, R.string.string_whatsapp_files, R.drawable.home_list_whatsapp);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42827, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // No action without a bound card and its listener.
        if (card == null || card.listener == null) {
            return;
        }
        card.listener.onItemClick(card);
    }
}
