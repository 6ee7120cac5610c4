package com.ads.sdk;

import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a FeedItemModel into a news list row and sends taps to the draw-video page or the news
 * detail page. The dislike listener, params and category are set after construction and may stay
 * null.
 */
public class NewsItemBinder extends ItemViewDelegate {
    private NewsListAdapter.OnDislikeListener dislikeListener;
    private DPWidgetNewsParams params;
    private String category;

    NewsItemBinder() {}

    @Override
    public void convert(ItemViewHolder holder, Object data, int position) {
        // A null holder or any other data type leaves the row untouched.
        if (holder != null && data instanceof FeedItemModel) {
            final FeedItemModel model = (FeedItemModel) data;

            // bind holder data
            holder.setTag2(R.id.ttdp_news_item_view_layout, data);

            holder.setText2(R.id.ttdp_news_title, model.getTitle());
            holder.setTextSize2(R.id.ttdp_news_title, AdSettings.getInstance().getTitleTextSize());

            holder.setText2(R.id.ttdp_news_source, DrawParamUtil.ellipsize(model.getSource(), 12));
            holder.setTextSize2(R.id.ttdp_news_source, AdSettings.getInstance().getSourceTextSize());
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
            // color settings must hold values such as "#999999".
            holder.setTextColor2(R.id.ttdp_news_source, Color.parseColor(AdSettings.getInstance().getSourceTextColor()));

            // Converts the count to text, e.g. 42 becomes "42".
            holder.setText2(R.id.ttdp_news_comment_count, "" + model.getCommentCount());
            holder.setTextSize2(R.id.ttdp_news_comment_count, AdSettings.getInstance().getCommentTextSize());
            holder.setTextColor2(R.id.ttdp_news_comment_count, Color.parseColor(AdSettings.getInstance().getCommentTextColor()));
            holder.setTextSize2(R.id.ttdp_news_comment_text, AdSettings.getInstance().getCommentTextSize());
            holder.setTextColor2(R.id.ttdp_news_comment_text, Color.parseColor(AdSettings.getInstance().getCommentTextColor()));

            // if this item read, use read style
            if (model.isRead()) {
                holder.setTextColor2(R.id.ttdp_news_title, AppContext.getContext().getResources().getColor(R.color.ttdp_news_source_text_color));
            } else {
                holder.setTextColor2(R.id.ttdp_news_title, Color.parseColor(AdSettings.getInstance().getTitleTextColor()));
            }

            // news item show event
            if (this.params != null && this.params.mListener != null) {
                Map<String, Object> extra = new HashMap<>();
                extra.put("group_id", model.getGroupId());
                extra.put("category_name", category);
                extra.put("enter_from", NewsLogHelper.getEnterFrom(category));
                this.params.mListener.onDPNewsOtherC(extra);
            }

            // setup dislike listener
            final View dislikeView = holder.findView(R.id.ttdp_news_item_dislike);
            // The row is fully bound by this point; a missing dislike view only skips its sizing
            // and click handler.
            if (dislikeView == null) return;
            // The dislike view is 20dp, converted to pixels.
            DisplayUtils.setViewSize(dislikeView, DisplayUtils.dpToPx(20));
            holder.setOnClickListener2(R.id.ttdp_news_item_dislike, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so a listener set after binding still
                    // gets the click. The position is the one captured at bind time.
                    if (dislikeListener != null) {
                        dislikeListener.onDislike(dislikeView, position);
                    }
                }
            });
        }
    }

    @Override
    public Object getLayout() {
        return null;
    }

    @Override
    public boolean isForViewType(Object data, int position) {
        return false;
    }

    /**
     * Opens the item, reports the click, then marks the item read and recolors its title at once
     * instead of waiting for a rebind.
     */
    @Override
    public void onClick2(ItemViewHolder holder, Object data, int position) {
        if (holder != null && data instanceof FeedItemModel) {
            FeedItemModel model = (FeedItemModel) data;

            // Item type 49 opens the draw-video player; every other type opens the news detail
            // page.
            if (model.getItemType() == 49) {
                openDrawVideo(model);
            } else {
                openNewsDetail(model);
            }

            // news item click event
            if (this.params != null && this.params.mListener != null) {
                Map<String, Object> extra = new HashMap<>();
                extra.put("group_id", model.getGroupId());
                extra.put("category_name", category);
                extra.put("enter_from", NewsLogHelper.getEnterFrom(category));
                this.params.mListener.onDPNewsItemClick(extra);
            }

            model.setRead(true);
            holder.setTextColor2(R.id.ttdp_news_title, AppContext.getContext().getResources().getColor(R.color.ttdp_news_source_text_color));
        }
    }

    public void setDislikeListener(NewsListAdapter.OnDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void setNewsParams(DPWidgetNewsParams params) {
        this.params = params;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    private void openDrawVideo(FeedItemModel item) {
        AdLog.log("NewsItemView", "click news draw video item, start draw video page");
        // Without params, the player opens with an empty ad code id and no listeners.
        if (this.params == null) {
            DPDrawPlayActivity.b(item, "", null, null);
        } else {
            DPDrawPlayActivity.b(item, this.params.mNewsDrawAdCodeId, this.params.mListener, this.params.mAdListener);
        }
    }

    private void openNewsDetail(FeedItemModel item) {
        AdLog.log("NewsItemView", "click news item, start news detail page");

        DPNewsDetailActivity.a(com.bytedance.sdk.dp.core.bunewsdetail.e.a().a(false, 0L)
                .b(category)
                .a(item)
                .a(params));
    }
}
