package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Home-list card for the video cleaner; forwards clicks to the bound VideoCleanerData listener.
 */
public class VideoCleanerHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * card data
     */
    private VideoCleanerData card;

    public VideoCleanerHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(CountProvider cardData) {
        if (PatchProxy.proxy(new Object[]{cardData}, this, changeQuickRedirect, false, 42790, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(cardData);
        if (cardData == null) {
            return;
        }
        // Wrong provider type keeps whatever card was bound earlier rather than resetting it.
        if (!(cardData instanceof VideoCleanerData)) {
            return;
        }

        card = (VideoCleanerData) cardData;
        // Selection picks between the large top item and the subtitle row.
        if(isSelected()){
            bindTopItem(R.drawable.home_mid_video,R.string.string_video_cleaner);
        }else {
            bindSubtitle(card, R.string.string_view_clean_now,R.string.string_video_cleaner,R.drawable.home_list_video);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42791, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks are dropped until a card with a listener has been bound.
        if (card == null || card.listener == null) {
            return;
        }
        card.listener.onItemClick(card);
    }
}
