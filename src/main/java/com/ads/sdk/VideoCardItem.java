package com.ads.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;

public class VideoCardItem extends ItemViewDelegate {

    private RecyclerView recyclerView;
    /**
     * Per instance, unlike the static size in the ad cell.
     */
    private int cardSize;

    VideoCardItem() {
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setCardSize(int cardSize) {
        this.cardSize = cardSize;
    }

    @Override
    public Object getLayout() {
        View view = LayoutInflater.from(AppContext.getAppContext()).inflate(R.layout.ttdp_video_card_item, recyclerView, false);
        ViewGroup.LayoutParams param = view.getLayoutParams();
        if (param != null) {
            // Sizes are already in px.
            param.width = cardWidth(cardSize);
            param.height = cardHeight(cardSize);
            view.setLayoutParams(param);
        }
        return view;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof FeedItemModel;
    }

    @Override
    public void convert(ItemViewHolder holder, Object object, int position) {
        if (holder == null || !(object instanceof FeedItemModel)) {
            return;
        }
        FeedItemModel article = (FeedItemModel) object;
        String imgUrl = null;
        // Cover is the first image; with none, a null url is passed.
        if (article.getImageList() != null && !article.getImageList().isEmpty()) {
            imgUrl = article.getImageList().get(0).getUrl();
        }
        // The image is requested at half the cell size in each dimension.
        holder.loadImage(R.id.ttdp_video_card_item_iv, imgUrl, cardWidth(cardSize) / 2, cardHeight(cardSize) / 2);
        holder.setText2(R.id.ttdp_video_card_item_tv, DrawParamUtil.ellipsize(article.getTitle(), 24));
    }

    /**
     * 根据卡片尺寸，动态的修改item宽度
     *
     * @return 不同的item宽度
     */
    public static int cardWidth(int cardSize) {
        // On a 1080px screen, size 2 gives 417px and any other size gives 711px.
        return (int) (DisplayUtils.getScreenWidth(AppContext.getAppContext()) / (cardSize == 2 ? 2.586207f : 1.5182186f));
    }

    public static int cardHeight(int cardSize) {
        // Uses the truncated width: 417px gives 565px and 711px gives 964px.
        return (int) (cardWidth(cardSize) * 1.3562753f);
    }
}
