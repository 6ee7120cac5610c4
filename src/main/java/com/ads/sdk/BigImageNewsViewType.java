package com.ads.sdk;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

/**
 * 资讯单块仅大图
 */
public class BigImageNewsViewType extends NewsItemBinder {
    private DPRoundImageView bigImageView;

    BigImageNewsViewType() {}

    @Override
    public Object getLayout() {
        return R.layout.ttdp_item_news_big_image;
    }

    @Override
    public boolean isForViewType(Object data, int position) {
        // Plain big-image item: image mode 1, cell type 0, and no video.
        FeedItemModel secondItem = null;
        if (data instanceof FeedItemModel) {
            secondItem = (FeedItemModel) data;
        }
        if (secondItem == null) {
            return false;
        } else if (secondItem.hasVideo()) {
            return false;
        }
        return secondItem.getImageMode() == 1 &&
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
        // Only the first image is used; null is passed on when the list is missing or empty.
        if (intent.getImages() != null && !intent.getImages().isEmpty()) {
            imgUrl = intent.getImages().get(0).getUrl();
        }

        bigImageView = (DPRoundImageView) holder.findView(R.id.ttdp_news_big_image);
        bigImageView.setCornerRadius(NewsSettings.getInstance().getImageCornerRadius());
        // The image is requested at half the screen width and half the dimen height to reduce
        // decode size.
        holder.loadImage(R.id.ttdp_news_big_image, imgUrl,
                DisplayUtils.getScreenWidth(AppContext.getContext()) / 2,
                AppContext.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.ttdp_news_big_image_height) / 2);
    }
}
