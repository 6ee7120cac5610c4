package com.ads.sdk;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

/**
 * 资讯小图视频类型
 */
public class SmallVideoNewsViewType extends NewsItemBinder {
    private DPRoundImageView smallVideoView;

    SmallVideoNewsViewType() {}

    @Override
    public Object getLayout() {
        return R.layout.ttdp_item_news_small_video;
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
        // The counterpart of SmallImageNewsViewType: same image mode 3, but only for items with
        // video.
        return secondItem.hasVideo() && secondItem.getImageMode() == 3
                && secondItem.getCellType() == 0;
    }

    @Override
    public void convert(ItemViewHolder holder, Object data, int position) {
        super.convert(holder, data, position);
        if (holder == null || !(data instanceof FeedItemModel)) {
            return;
        }
        FeedItemModel intent = (FeedItemModel) data;

        // The duration is set before the cover so that it still shows when no image URL is found.
        holder.setText2(R.id.ttdp_news_tv_video_duration, DrawParamUtil.formatDuration(intent.getVideoDuration()));

        String imgUrl = null;
        // The cover URL takes priority; the first list image is only a fallback.
        if (intent.getVideoCover() != null) {
            imgUrl = intent.getVideoCover().getUrl();
        }

        if (imgUrl == null && intent.getImages() != null && !intent.getImages().isEmpty()) {
            imgUrl = intent.getImages().get(0).getUrl();
        }

        smallVideoView = (DPRoundImageView) holder.findView(R.id.ttdp_news_video_image);
        smallVideoView.setCornerRadius(NewsSettings.getInstance().getImageCornerRadius());
        // Same half-size request as the small image type, so both rows share sizing.
        holder.loadImage(R.id.ttdp_news_video_image, imgUrl,
                AppContext.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.ttdp_news_small_image_width) / 2,
                AppContext.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2);
    }

}
