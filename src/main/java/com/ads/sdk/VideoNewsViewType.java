package com.ads.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.at.aa;
import com.bytedance.sdk.dp.proguard.at.w;

/**
 * 资讯视频类型
 */
public class VideoNewsViewType extends NewsItemBinder {
    VideoNewsViewType() {}

    @Override
    public Object getLayout() {
        return R.layout.ttdp_item_news_video;
    }

    @Override
    public boolean isForViewType(Object data, int position) {
        FeedItemModel secondItem = null;
        if (data instanceof FeedItemModel) {
            secondItem = (FeedItemModel) data;
        }
        if (secondItem == null) {
            return false;
        }
        // Matches on cell type 49 alone, whatever the image mode or video flag.
        return secondItem.getCellType() == 49;
    }

    @Override
    public void convert(ItemViewHolder holder, Object data, int position) {
        super.convert(holder, data, position);
        if (holder == null || !(data instanceof FeedItemModel)) {
            return;
        }
        FeedItemModel intent = (FeedItemModel) data;
        // An empty title is swapped for a fixed string so the row is never blank.
        if (TextUtils.isEmpty(intent.getTitle())) {
            holder.setText2(R.id.ttdp_news_title, AppContext.getContext()
                    .getString(R.string.ttdp_news_draw_video_text));
        }
        String sourceFrom = "小视频";
        StringBuilder builder = new StringBuilder();
        builder.append(sourceFrom).append("  ");
        if (intent.getUserInfo() != null && !TextUtils.isEmpty(intent.getUserInfo().getName())) {
            // The author name is cut down to 12 characters so the source line stays short.
            String source = DrawParamUtil.ellipsize(intent.getUserInfo().getName(), 12);
            builder.append(source);
        }
        holder.setText2(R.id.ttdp_news_source, builder.toString());
        holder.setText2(R.id.ttdp_news_tv_video_duration, DrawParamUtil.formatDuration(intent.getVideoDuration()));

        String imgUrl = null;
        // The video cover is preferred; the first list image is used only when no cover URL is
        // present.
        if (intent.getVideoCover() != null) {
            imgUrl = intent.getVideoCover().getUrl();
        }
        if (imgUrl == null && intent.getImages() != null && !intent.getImages().isEmpty()) {
            imgUrl = intent.getImages().get(0).getUrl();
        }
        DPRoundImageView videoImageView = (DPRoundImageView) holder
                .findView(R.id.ttdp_news_video_image);
        videoImageView.setCornerRadius(NewsSettings.getInstance().getImageCornerRadius());
        aa request = w.a(AppContext.getContext())
                .a(imgUrl)
                .a("draw_video")
                .a(Bitmap.Config.RGB_565)
                .a();
        // Center-inside shows the whole cover on a flat background color, and rounded corners are
        // turned off in that mode.
        if (NewsSettings.getInstance().isVideoCoverCenterInside()) {
            request.d();
            videoImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            videoImageView.setCornerRadius(0);
            // parseColor throws on a malformed string, so the configured background must be a
            // valid color.
            videoImageView.setBackgroundColor(Color.parseColor(
                    NewsSettings.getInstance().getVideoCoverBackground()));
        } else {
            request.c();
            videoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The image load starts only here, after scale mode and styling are set.
        request.a(videoImageView);
    }
}
