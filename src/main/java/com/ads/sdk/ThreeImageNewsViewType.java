package com.ads.sdk;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

import java.util.List;

/**
 * 资讯三图类型
 */
public class ThreeImageNewsViewType extends NewsItemBinder {
    private DPRoundImageView imageView1;
    private DPRoundImageView imageView3;

    ThreeImageNewsViewType() {}

    @Override
    public Object getLayout() {
        return R.layout.ttdp_item_news_three_image;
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
        // Image mode 2 with no video.
        return secondItem.getImageMode() == 2 && secondItem.getCellType() == 0;
    }

    @Override
    public void convert(ItemViewHolder holder, Object data, int position) {
        super.convert(holder, data, position);
        if (holder == null || !(data instanceof FeedItemModel)) {
            return;
        }
        FeedItemModel intent = (FeedItemModel) data;
        List<ImageInfo> list = intent.getImages();
        String img1Url = null;
        String img2Url = null;
        String img3Url = null;
        // All three URLs stay null unless at least three images exist; a list of two leaves every
        // slot empty.
        if ((list != null) && (intent.getImages().size() >= 3)) {
            img1Url = intent.getImages().get(0).getUrl();
            img2Url = intent.getImages().get(1).getUrl();
            img3Url = intent.getImages().get(2).getUrl();
        }

        // Only the outer corners are rounded, so the three images read as a single rounded strip;
        // the middle image keeps square corners.
        imageView1 = (DPRoundImageView) holder.findView(R.id.ttdp_news_three_image1);
        imageView1.setCornerTopLeftRadius(NewsSettings.getInstance().getImageCornerRadius());
        imageView1.setCornerBottomLeftRadius(NewsSettings.getInstance().getImageCornerRadius());

        imageView3 = (DPRoundImageView) holder.findView(R.id.ttdp_news_three_image3);
        imageView3.setCornerTopRightRadius(NewsSettings.getInstance().getImageCornerRadius());
        imageView3.setCornerBottomRightRadius(NewsSettings.getInstance().getImageCornerRadius());
        // Each image gets a third of the screen, halved for decode size, e.g. 1080 px gives 180.
        int width = DisplayUtils.getScreenWidth(AppContext.getContext()) / 3 / 2;
        int height = AppContext.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2;
        holder.loadImage(R.id.ttdp_news_three_image1, img1Url,
                width, height);
        holder.loadImage(R.id.ttdp_news_three_image2, img2Url,
                width, height);
        holder.loadImage(R.id.ttdp_news_three_image3, img3Url,
                width, height);
    }
}
