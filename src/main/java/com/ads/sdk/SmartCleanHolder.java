package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Home-list card for smart cleaning; keeps the last SmartCleanData bound so clicks reach its
 * listener.
 */
public class SmartCleanHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * card data
     */
    private SmartCleanData card;

    public SmartCleanHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(CountProvider cardData) {
        if (PatchProxy.proxy(new Object[]{cardData}, this, changeQuickRedirect, false, 42801, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(cardData);
        if (cardData == null) {
            return;
        }
        // Non-matching providers return early without clearing card, leaving the earlier binding
        // active.
        if (!(cardData instanceof SmartCleanData)) {
            return;
        }

        card = (SmartCleanData) cardData;
        // Top layout when selected, subtitle row with clean-now action otherwise.
        if(isSelected()){
            bindTopItem(R.drawable.home_mid_smart,R.string.string_clean_smart);
        }else {
            bindSubtitle(card, R.string.string_view_clean_now,R.string.string_clean_smart,R.drawable.home_list_smart);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42802, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // No-op before a successful bind or when the card has no listener.
        if (card == null || card.listener == null) {
            return;
        }
        card.listener.onItemClick(card);
    }
}
