package com.ads.sdk;

import com.bytedance.sdk.dp.R;

/**
 * Leading spacer cell for HeaderItem; nothing to bind.
 */
public class VideoCardHeader extends ItemViewDelegate {

    VideoCardHeader() {
    }

    @Override
    public Object getLayout() {
        return R.layout.ttdp_video_card_item_header;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof HeaderItem;
    }

    @Override
    public void convert(ItemViewHolder holder, Object object, int position) {

    }
}
