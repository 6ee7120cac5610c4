package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.control.center.JumpRouter;
import org.brilaria.gete.message.R;

/**
 * Sticky 卡片基础样式
 * */
public abstract class StickyCardHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public FeedItem item;

    public StickyCardHolder(View view) {
        super(view);
        this.context = view.getContext();
    }

    /**
     * The default action routes using the item's extra text and sets the target package from extra
     * text 3. It needs bind to have run first, so that item is not null.
     */
    public void openDetail() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                8906,
                new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        JumpRouter
                .parse(this.context, this.item.getExtraText())
                .setPackage(this.item.getExtraText3())
                .start();
    }

    /**
     * Sets the slide corner labels. The right corner follows target A and the left corner follows
     * target B. Targets other than OPEN or DELETE leave the current text unchanged, which may be
     * text from an earlier bound item.
     */
    public void bind(FeedItem feedItem, int pos, OnCardClickListener listener) {
        if (
                PatchProxy.proxy(
                        new Object[]{feedItem, pos, listener},
                        this,
                        changeQuickRedirect,
                        false,
                        8905,
                        new Class[]{FeedItem.class, Integer.TYPE, OnCardClickListener.class},
                        Void.TYPE).isSupported) {
            return;
        }
        this.item = feedItem;
        TextView leftCorner = (TextView)this.itemView.findViewById(R.id.slide_left_corner);
        TextView rightCorner = (TextView)this.itemView.findViewById(R.id.slide_right_corner);
        // Some layouts have no corner views, so each lookup may return null.
        if (rightCorner != null) {
            if (feedItem.getTargetA() == FeedTarget.OPEN) {
                rightCorner.setText(this.itemView.getContext().getResources().getText(R.string.aa_slide_open));
            } else if (feedItem.getTargetA() == FeedTarget.DELETE) {
                rightCorner.setText(this.itemView.getContext().getResources().getText(R.string.aa_slide_delete));
            }
        }

        if (leftCorner != null) {
            if (feedItem.getTargetB() == FeedTarget.OPEN) {
                leftCorner.setText(this.itemView.getContext().getResources().getText(R.string.aa_slide_open));
            } else if (feedItem.getTargetB() == FeedTarget.DELETE) {
                leftCorner.setText(this.itemView.getContext().getResources().getText(R.string.aa_slide_delete));
            }
        }

    }
}
