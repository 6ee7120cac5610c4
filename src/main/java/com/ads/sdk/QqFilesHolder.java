package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Home-list card for the QQ files entry; remembers the last bound QqFilesData so clicks can be
 * forwarded to its listener.
 */
public class QqFilesHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private QqFilesData card;
    public QqFilesHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(CountProvider cardData) {
        // When a hot patch supports this method, the patched body runs instead and the rest is
        // skipped.
        if (PatchProxy.proxy(new Object[]{cardData}, this, changeQuickRedirect, false, 42921, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(cardData);
        if (cardData == null) {
            return;
        }
        // A provider of another type leaves the previously bound card in place, so a later click
        // still targets the old card.
        if (!(cardData instanceof QqFilesData)) {
            return;
        }

        card = (QqFilesData) cardData;

        // Selected cards use the large top layout; others show a subtitle with the clean-now
        // action.
        if(isSelected()){
            bindTopItem(R.drawable.home_mid_qq,R.string.string_qq_files);
        }else {
            bindSubtitle(card, R.string.string_view_clean_now, R.string.string_qq_files, R.drawable.home_list_qq);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42922, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A click before any matching bind, or on a card with no listener, does nothing.
        if (card == null || card.listener == null) {
            return;
        }
        card.listener.onItemClick(card);
    }
}
