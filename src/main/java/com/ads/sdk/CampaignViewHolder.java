package com.ads.sdk;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.brilaria.gete.message.CardShowLogger;
import org.brilaria.gete.message.R;

 /**
  * Campaign card that shows a single image loaded from the item's display text.
  */
 public class CampaignViewHolder extends StickyCardHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context cardContext;
    public ImageView imageView;

    /**
     * The image size is set once, when the holder is created, not on each bind.
     */
    public CampaignViewHolder(View view) {
        super(view);
        this.cardContext = view.getContext();
        this.imageView = view.findViewById(R.id.item_main_image);
        this.adjustImageSize();
    }

    public static CampaignViewHolder create(View view) {
        PatchProxyResult result =
                PatchProxy.proxy(
                        new Object[]{view},
                        (Object) null,
                        changeQuickRedirect,
                        true,
                        8907,
                        new Class[]{View.class},
                        CampaignViewHolder.class);
        if (result.isSupported) {
            return (CampaignViewHolder) result.result;
        }
        return new CampaignViewHolder(view);
    }

    // 图片宽度为屏幕宽度减去两侧 12dp，宽高比 2.4
    private void adjustImageSize() {
        if (
                PatchProxy.proxy(
                        new Object[0],
                        this,
                        changeQuickRedirect,
                        false,
                        8908,
                        new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.imageView.getLayoutParams();
        // The image is the screen width minus 12dp on each side. For example, on a 1080px screen
        // at 3x density: 1080 - 36*2 = 1008px.
        int width = ScreenUtils.getScreenWidth(this.cardContext) - DensityUtils.dp2px(this.cardContext, 12.0F) * 2;
        params.width = width;
        // Height is the width divided by 2.4. For example, 1008 / 2.4 = 420px. The cast to int
        // truncates the result.
        params.height = (int) ((double) width / 2.4);
        // 17 is Gravity.CENTER.
        params.gravity = 17;
        this.imageView.setLayoutParams(params);
    }

    @Override
    public void bind(FeedItem feedItem, int pos, OnCardClickListener listener) {
        if (PatchProxy.proxy(
                new Object[]{feedItem, Integer.valueOf(pos), listener},
                this,
                changeQuickRedirect,
                false,
                8910,
                new Class[]{FeedItem.class, Integer.TYPE, OnCardClickListener.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.bind(feedItem, pos, listener);
        // The base bind has already stored the null item before this check runs.
        if (feedItem == null) {
            this.itemView.setVisibility(View.GONE);
        } else {
            // An item without an image URL hides the whole card. The click listener and the
            // display counting are then skipped.
            if (TextUtils.isEmpty(feedItem.getDisplayText())) {
                this.itemView.setVisibility(View.GONE);
                return;
            }

            // Stores the bound position on the image view itself, so code outside this class can
            // read it from the view.
            this.imageView.setTag(R.id.main_recycler_pos_key, pos);
            String imageUrl = feedItem.getDisplayText();
            Drawable drawable = this.cardContext.getResources().getDrawable(R.drawable.aa_campagin_place_holder);

            Glide.with(this.cardContext).asBitmap().load(imageUrl).placeholder(drawable)
                    .into(this.imageView);
            this.imageView.setOnClickListener(
                    view -> {
                        if (PatchProxy.proxy(
                                new Object[]{listener, Integer.valueOf(pos), view},
                                (Object) null,
                                changeQuickRedirect,
                                true,
                                8909,
                                new Class[]{OnCardClickListener.class, Integer.TYPE, View.class},
                                Void.TYPE).isSupported) {
                            return;
                        }
                        if (listener != null) {
                            listener.onClick(pos);
                        }
                    });
            // Same once-only counting as the news card: the item is disabled as soon as it is
            // counted.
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
}
