package com.ads.sdk;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.brilaria.gete.message.CardShowLogger;
import org.brilaria.gete.message.R;
import org.brilaria.gete.ui.view.NewsJumpTransfer;

/**
 * News广告样式
 * */
public class NewsViewHolder extends StickyCardHolder {
    /**
     * Card that shows a provider-rendered ad inside slide_card_parent.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context cardContext;
    public final CardView cardParent;
    public int position;
    public final View view;

    public NewsViewHolder(View view) {
        super(view);
        this.cardContext = view.getContext();
        this.cardParent = view.findViewById(R.id.slide_card_parent);
        this.view = view;
    }

    public static NewsViewHolder create(View view) {
        PatchProxyResult result =
                PatchProxy.proxy(
                        new Object[]{view},
                        (Object) null,
                        changeQuickRedirect,
                        true,
                        8901,
                        new Class[]{View.class},
                        NewsViewHolder.class);
        if (result.isSupported) {
            return (NewsViewHolder) result.result;
        }
        return new NewsViewHolder(view);
    }

    /**
     * Opens the item through NewsJumpTransfer instead of using the base class's routing.
     */
    @Override
    public void openDetail() {
        if (
                PatchProxy.proxy(
                        new Object[0],
                        this,
                        changeQuickRedirect,
                        false,
                        8904,
                        new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }
        NewsJumpTransfer.launch(this.cardContext, this.item);
    }

    @Override
    public void bind(FeedItem feedItem, int pos, OnCardClickListener listener) {
        if (
                PatchProxy.proxy(
                        new Object[]{feedItem, pos, listener},
                        this,
                        changeQuickRedirect,
                        false,
                        8903,
                        new Class[]{FeedItem.class, Integer.TYPE, OnCardClickListener.class},
                        Void.TYPE).isSupported) {
            return;
        }
        // The base bind must run first, because it sets this.item, which openDetail reads.
        super.bind(feedItem, pos, listener);
        this.position = pos;
        // Called on every bind, including rebinds of an item that has already been shown.
        AdProviderManager.getInstance().show(feedItem.getRawSubtitle(), this.cardParent);
        this.cardParent.setOnClickListener(
                clicked -> {
                    if (PatchProxy.proxy(
                            new Object[]{listener, Integer.valueOf(pos), clicked},
                            (Object) null,
                            NewsViewHolder.changeQuickRedirect,
                            true,
                            8902,
                            new Class[]{OnCardClickListener.class, Integer.TYPE, View.class},
                            Void.TYPE).isSupported) {
                        return;
                    }

                    if (listener != null) {
                        listener.onClick(pos);
                    }
                });
        // Display statistics are counted once per item. Disabling the item right after marking it
        // shown keeps later rebinds from counting it again.
        if (feedItem.isEnabled()) {
            feedItem.markShown();
            feedItem.setDisabled(true);
            FeedDisplayStats.incrementDisplayCount(feedItem.getCompositeKey());
            FeedGroupStats.addTotalMessages(feedItem.getGroupName(), 1);
            FeedModuleStats.addTotalMessages(1);
            CardShowLogger.log(
                    feedItem.getTypeName(),
                    feedItem.getRawSubtitle(),
                    pos,
                    feedItem.getItemType().name,
                    feedItem.getGroupKind());
        }
    }
}
