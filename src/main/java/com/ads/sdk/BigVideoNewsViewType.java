package com.ads.sdk;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

/**
 * 资讯大图视频类型
 */
public class BigVideoNewsViewType extends NewsItemBinder {
    private DPRoundImageView videoImageView;

    BigVideoNewsViewType() {}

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
        // Big-image video item: image mode 1 with video, and cell type 0 rather than 49.
        return secondItem.hasVideo() && secondItem.getImageMode() == 1
                && secondItem.getCellType() == 0;
    }

    @Override
    public void convert(ItemViewHolder holder, Object data, int position) {
        super.convert(holder, data, position);
        if (holder == null || !(data instanceof FeedItemModel)) {
            return;
        }
        FeedItemModel intent = (FeedItemModel) data;
        holder.setText2(R.id.ttdp_news_tv_video_duration, DrawParamUtil.formatDuration(intent.getVideoDuration()));

        String imgUrl = null;
        if (intent.getVideoCover() != null) {
            imgUrl = intent.getVideoCover().getUrl();
        }

        // Falls back to the first image when there is no cover URL.
        if (imgUrl == null && intent.getImages() != null && !intent.getImages().isEmpty()) {
            imgUrl = intent.getImages().get(0).getUrl();
        }

        videoImageView = (DPRoundImageView) holder.findView(R.id.ttdp_news_video_image);
        videoImageView.setCornerRadius(NewsSettings.getInstance().getImageCornerRadius());
        // Requests the same half-size dimensions as BigImageNewsViewType.
        holder.loadImage(R.id.ttdp_news_video_image, imgUrl,
                DisplayUtils.getScreenWidth(AppContext.getContext()) / 2,
                AppContext.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.ttdp_news_big_image_height) / 2);
    }
}
