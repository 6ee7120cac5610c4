package com.ads.sdk;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

/**
 * 资讯单块仅小图
 */
public class SmallImageNewsViewType extends NewsItemBinder {
    private DPRoundImageView smallImageView;

    SmallImageNewsViewType() {}

    @Override
    public Object getLayout() {
        return R.layout.ttdp_item_news_small_image;
    }

    @Override
    public boolean isForViewType(Object data, int position) {
        FeedItemModel secondItem = null;
        if (data instanceof FeedItemModel) {
            secondItem = (FeedItemModel) data;
        }
        if (secondItem == null) {
            return false;
        } else if (secondItem.hasVideo()) {
            return false;
        }
        // Image mode 3 with no video; video items of mode 3 go to SmallVideoNewsViewType.
        return secondItem.getImageMode() == 3 &&
                secondItem.getCellType() == 0;
    }

    @Override
    public void convert(ItemViewHolder holder, Object data, int position) {
        super.convert(holder, data, position);
        if (holder == null || !(data instanceof FeedItemModel)) {
            return;
        }
        FeedItemModel intent = (FeedItemModel) data;
        String imgUrl = null;
        if (intent.getImages() != null && !intent.getImages().isEmpty()) {
            imgUrl = intent.getImages().get(0).getUrl();
        }

        smallImageView = (DPRoundImageView) holder.findView(R.id.ttdp_news_small_image);
        smallImageView.setCornerRadius(NewsSettings.getInstance().getImageCornerRadius());
        // The size requested is half of the small-image dimens, with height taken from the
        // three-image height dimen.
        holder.loadImage(R.id.ttdp_news_small_image, imgUrl,
                AppContext.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.ttdp_news_small_image_width) / 2,
                AppContext.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2);
    }
}
