package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.brilaria.gete.message.R;

import java.util.List;

/**
 * StickyBar展示管理
 * */
 public class StickyAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference, so removeItem changes the caller's list as well.
     */
    public final List<FeedItem> items;
    public final Context context;
    /**
     * Holds the most recently created holder. createCardHolder returns this field.
     */
    public StickyCardHolder currentHolder;
    public OnCardClickListener listener;

    public StickyAdapter(Context context, List<FeedItem> items, OnCardClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns null for a position outside the list instead of throwing.
     */
    public FeedItem getItem(int position) {
        PatchProxyResult result =
                PatchProxy.proxy(
                        new Object[]{position},
                        this,
                        changeQuickRedirect,
                        false,
                        8895,
                        new Class[]{Integer.TYPE},
                        FeedItem.class);
        if (result.isSupported) {
            return (FeedItem) result.result;
        }
        return position >= 0 && position < this.items.size() ? this.items.get(position) : null;
    }

    /**
     * Out-of-range positions are ignored. A removal triggers a full rebind through
     * notifyDataSetChanged, so every remaining card is bound again with its new position.
     */
    public void removeItem(int position) {
        if (
                PatchProxy.proxy(
                        new Object[]{position},
                        this,
                        changeQuickRedirect,
                        false,
                        8896,
                        new Class[]{Integer.TYPE},
                        Void.TYPE).isSupported) {
            return;
        }
        if (this.items != null && position < this.items.size() && position >= 0) {
            this.items.remove(position);
            this.notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        PatchProxyResult result =
                PatchProxy.proxy(
                        new Object[0],
                        this,
                        changeQuickRedirect,
                        false,
                        8893,
                        new Class[0],
                        Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result =
                PatchProxy.proxy(
                        new Object[]{Integer.valueOf(position)},
                        this,
                        changeQuickRedirect,
                        false,
                        8894,
                        new Class[]{Integer.TYPE},
                        Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The view type is the StickyDataType code of the item, for example 1 for a campaign card.
        return this.items.get(position).getItemType().code;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (
                PatchProxy.proxy(
                        new Object[]{holder, Integer.valueOf(position)},
                        this,
                        changeQuickRedirect,
                        false,
                        8899,
                        new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE},
                        Void.TYPE).isSupported) {
            return;
        }

        this.bindCardHolder((StickyCardHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result =
                PatchProxy.proxy(
                        new Object[]{parent, Integer.valueOf(viewType)},
                        this,
                        changeQuickRedirect,
                        false,
                        8900,
                        new Class[]{ViewGroup.class, Integer.TYPE},
                        RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return this.createCardHolder(parent, viewType);
    }

    /**
     * Picks the layout from viewType: 0 is a function card, 1 a campaign card and 2 a news card.
     * Any other value leaves currentHolder unchanged, so the holder created before is returned.
     */
    public StickyCardHolder createCardHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result =
                PatchProxy.proxy(
                        new Object[]{parent, Integer.valueOf(viewType)},
                        this,
                        changeQuickRedirect,
                        false,
                        8891,
                        new Class[]{ViewGroup.class, Integer.TYPE},
                        StickyCardHolder.class);
        if (result.isSupported) {
            return (StickyCardHolder) result.result;
        }
        if (viewType == StickyDataType.DATA_TYPE_CAMPAIGN.code) {
            this.currentHolder =
                    CampaignViewHolder.create(
                            LayoutInflater.from(this.context).inflate(R.layout.aa_card_compaign, parent, false));
        } else if (viewType == StickyDataType.DATA_TYPE_FUNCTION.code) {
            this.currentHolder =
                    FunctionCardViewHolder.create(
                            LayoutInflater.from(this.context).inflate(R.layout.aa_card_function, parent, false));
        } else if (viewType == StickyDataType.DATA_TYPE_NEWS.code) {
            this.currentHolder =
                    NewsViewHolder.create(
                            LayoutInflater.from(this.context).inflate(R.layout.aa_card_bd_news, parent, false));
        }

        return this.currentHolder;
    }

    /**
     * Each bind wraps the adapter's listener, so the listener can be replaced or set to null later
     * without rebinding the cards.
     */
    public void bindCardHolder(StickyCardHolder holder, int position) {
        if (
                PatchProxy.proxy(
                        new Object[]{holder, Integer.valueOf(position)},
                        this,
                        changeQuickRedirect,
                        false,
                        8892,
                        new Class[]{StickyCardHolder.class, Integer.TYPE},
                        Void.TYPE).isSupported) {
            return;
        }
        holder.bind(
                this.items.get(position),
                position,
                new OnCardClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(int clickedPosition) {
                        if (PatchProxy.proxy(
                                new Object[]{Integer.valueOf(clickedPosition)},
                                this,
                                changeQuickRedirect,
                                false,
                                8890,
                                new Class[]{Integer.TYPE},
                                Void.TYPE).isSupported) {
                            return;
                        }

                        // The listener is read when the click happens, not when the card is bound.
                        if (StickyAdapter.this.listener != null) {
                            StickyAdapter.this.listener.onClick(clickedPosition);
                        }
                    }
                });
    }
}
