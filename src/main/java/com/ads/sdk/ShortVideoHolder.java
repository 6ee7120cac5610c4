package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Home-list card for short-video cleaning; forwards clicks to the bound card's listener.
 */
public class ShortVideoHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * card data
     */
    private ShortVideoData card;

    public ShortVideoHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(CountProvider dataProvider) {
        if (PatchProxy.proxy(new Object[]{dataProvider}, this, changeQuickRedirect, false, 42834, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(dataProvider);
        if (dataProvider == null) {
            return;
        }
        if (!(dataProvider instanceof ShortVideoData)) {
            return;
        }

        card = (ShortVideoData) dataProvider;
        // Highlight is cleared on every bind, even when the card was highlighted before.
        card.highlighted = false;

        if (isSelected()) {
            bindTopItem(R.drawable.home_mid_short, R.string.string_short_video);
        } else {
            bindSubtitle(card, R.string.string_view_clean_now, R.string.string_short_video, R.drawable.home_list_short);
            // Overrides the subtitle just set by bindSubtitle, so this fixed text always wins in
            // the unselected state.
            subtitleView.setText("清理抖音快手垃圾");
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42835, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ignored until a ShortVideoData has been bound and carries a listener.
        if (card == null || card.listener == null) {
            return;
        }
        card.listener.onItemClick(card);
    }
}
