package com.ads.sdk;

import com.bytedance.sdk.dp.R;

/**
 * 资讯无图类型
 */
public class NoImageNewsViewType extends NewsItemBinder {
    /**
     * Text-only item layout; the base binder fills in everything.
     */
    NoImageNewsViewType() {}

    @Override
    public Object getLayout() {
        return R.layout.ttdp_item_news_no_image;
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
        // Matches image mode 0 with cell type 0; the video flag is not checked.
        return secondItem.getImageMode() == 0 &&
                secondItem.getCellType() == 0;
    }

    @Override
    public void convert(ItemViewHolder holder, Object data, int position) {
        super.convert(holder, data, position);
    }
}
