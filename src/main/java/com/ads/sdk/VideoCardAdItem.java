package com.ads.sdk;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.R;

/**
 * Ad cell sized to match the video card, with 0.56 of its height as width.
 */
public class VideoCardAdItem extends ItemViewDelegate {

    /**
     * Static: a card size set through any instance or passed to cardWidth or cardHeight applies to
     * every ad cell.
     */
    private static int cardSize;
    private RecyclerView recyclerView;
    private VideoCardAdapter.CardActionListener listener;
    private DPWidgetVideoCardParams params;
    private RequestKeyBuilder adCallback;

    VideoCardAdItem() {
    }

    public void setParams(DPWidgetVideoCardParams params) {
        this.params = params;
    }

    public void setAdCallback(RequestKeyBuilder adCallback) {
        this.adCallback = adCallback;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setListener(VideoCardAdapter.CardActionListener listener) {
        this.listener = listener;
    }

    public void setCardSize(int cardSize) {
        this.cardSize = cardSize;
    }

    @Override
    public Object getLayout() {
        // Parent given only for layout params; attachToRoot is false, so the recycler adds the
        // view itself.
        View view = LayoutInflater.from(AppContext.getAppContext())
                .inflate(R.layout.ttdp_item_video_card_ad, recyclerView,false);
        ViewGroup.LayoutParams param = view.getLayoutParams();
        if (param != null) {
            // cardWidth and cardHeight return dp, so they are converted back to px here.
            param.width = DisplayUtils.dpToPx(cardWidth(cardSize));
            param.height = DisplayUtils.dpToPx(cardHeight(cardSize));
            view.setLayoutParams(param);
        }
        return view;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof AdFeedItem;
    }

    @Override
    public void convert(ItemViewHolder holder, Object object, int position) {
        FrameLayout frameLayout = (FrameLayout) holder.findView(R.id.ttdp_video_card_item_ad_frame);
        // setClipToOutline exists from API 21 only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            frameLayout.setClipToOutline(true);
        }

        NativeAdData adData = AdManager.getInstance().getNativeAd(adCallback);
        // With no ad, the frame keeps whatever it already held, including an earlier ad view on a
        // recycled holder.
        if (adData == null) {
            return;
        }

        bindAd(holder, adData, position);

        View adView = adData.getAdView();
        if (adView != null) {
            // Clears the previous ad so the frame holds one ad view at a time.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            MapUtils.trackView(frameLayout);
        }
    }

    private void bindAd(ItemViewHolder holder, NativeAdData adData, int position) {
        if (adData == null || holder == null || params == null || params.mActivity == null) {
            return;
        }
        adData.showDislike(params.mActivity, new NativeAdData.DismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Width is 0.56 of the shared height in dp: a 400dp height gives 224dp. A cardSize of 0 keeps
     * the stored size.
     */
    public static int cardWidth(int cardSize) {
        // 尺寸更新,则做更新
        if (VideoCardAdItem.cardSize != cardSize && cardSize != 0) {
            VideoCardAdItem.cardSize = cardSize;
        }

        return (int) (cardHeight(VideoCardAdItem.cardSize) * 0.56);
    }

    public static int cardHeight(int cardSize) {

        // 尺寸更新,则做更新
        if (VideoCardAdItem.cardSize != cardSize && cardSize != 0) {
            VideoCardAdItem.cardSize = cardSize;
        }
        // VideoCardItem returns px, so this converts to dp; ad and video cells end up the same
        // height.
        return DisplayUtils.pxToDp(VideoCardItem.cardHeight(VideoCardAdItem.cardSize));
    }

}
