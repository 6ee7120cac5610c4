package com.ads.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;

/**
 * A video page of the draw feed: the item's cover and title, and its comment and share buttons,
 * which go to the page's listener; when the page becomes current the listener may show its guide.
 */
public class CommentViewHolder extends DrawItemHolder<FeedItemModel> {
    private final DrawAdapter.DrawClickListener listener;
    private ImageView cover;
    private TextView title;
    private View comment;
    private View share;
    private FeedItemModel item;
    private int position;

    CommentViewHolder(int dataType, DrawAdapter.DrawClickListener listener, DPWidgetDrawParams drawParams, int sourceType) {
        this.listener = listener;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video;
    }

    @Override
    protected void bindViews(FeedItemModel item, int position, View view) {
        cover = view.findViewById(R.id.ttdp_draw_item_cover);
        title = view.findViewById(R.id.ttdp_draw_item_title);
        comment = view.findViewById(R.id.ttdp_draw_item_comment);
        share = view.findViewById(R.id.ttdp_draw_item_share);
    }

    @Override
    protected void onShow(boolean firstShow, final FeedItemModel item, int position, View view) {
        this.item = item;
        this.position = position;
        title.setText(item.getTitle());
        ImageModel image = item.getVideoCover() != null ? item.getVideoCover() : item.getCoverImage();
        if (image != null) {
            com.bytedance.sdk.dp.proguard.at.w.a(view.getContext()).a(image.getUrl()).c().a(cover);
        }
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClick(v, item);
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClick(v, item);
                }
            }
        });
    }

    @Override
    public void onShown() {
        if (listener != null) {
            listener.onShowGuide();
        }
    }

    @Override
    public boolean isCurrent(int position, Object item) {
        return position == this.position && this.item == item;
    }
}
