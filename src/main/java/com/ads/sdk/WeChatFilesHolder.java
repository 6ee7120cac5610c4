package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Home-list card for WeChat files; forwards clicks to the bound WeChatFilesData listener.
 */
public class WeChatFilesHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * card data
     */
    private WeChatFilesData card;

    public WeChatFilesHolder(Context context, View itemView) {
        super(context, itemView);
        // Reassigns the context the base constructor already received, so this holder always uses
        // the one passed here.
        this.context = context;
    }

    @Override
    public void bind(CountProvider cardData) {
        if (PatchProxy.proxy(new Object[]{cardData}, this, changeQuickRedirect, false, 42905, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(cardData);
        if (cardData == null) {
            return;
        }
        // Other provider types return early and keep the earlier card reference.
        if (!(cardData instanceof WeChatFilesData)) {
            return;
        }
        card = (WeChatFilesData) cardData;
        // Selected shows the top item; otherwise a subtitle row with the clean-now action.
        if(isSelected()){
            bindTopItem(R.drawable.home_mid_wechat,R.string.string_we_chat_files);
        }else {
            bindSubtitle(card, R.string.string_view_clean_now,R.string.string_we_chat_files,R.drawable.home_list_wechat);
        }

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42906, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks do nothing until a card with a listener is bound.
        if (card == null || card.listener == null) {
            return;
        }
        card.listener.onItemClick(card);
    }

}
