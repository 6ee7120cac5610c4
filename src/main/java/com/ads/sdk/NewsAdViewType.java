package com.ads.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;

/**
 * 资讯 Feed 广告
 */
public class NewsAdViewType extends ItemViewDelegate {
    /**
     * Feed ad view type; bind shows nothing when AdManager has no ad for adConfig.
     */
    private String adCodeId;
    private DPWidgetNewsParams newsParams;
    private RequestKeyBuilder adConfig;
    private NewsListAdapter.OnDislikeListener adListener;

    NewsAdViewType() {}

    @Override
    public Object getLayout() {
        return R.layout.ttdp_item_news_ad;
    }

    @Override
    public boolean isForViewType(Object data, int position) {
        return data instanceof AdFeedItem;
    }

    @Override
    public void convert(ItemViewHolder holder, Object data, int position) {
        FrameLayout container = (FrameLayout) holder.findView(R.id.ttdp_news_item_ad_frame);
        // A null ad clears the container, so a recycled holder never keeps showing the
        // previous ad view.
        NativeAdData adData = AdManager.getInstance().getAd(adConfig);
        if (adData == null) {
            container.removeAllViews();
            return;
        }
        showAdView(holder, adData, position);
        View adView = adData.getAdView();
        if (adView != null) {
            // Earlier views are cleared before adding, so a recycled container never holds two ad
            // views.
            container.removeAllViews();
            container.addView(adView);
        }
    }

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public void setNewsParams(DPWidgetNewsParams widgetParams) {
        this.newsParams = widgetParams;
    }

    public void setAdConfig(RequestKeyBuilder adConfig) {
        // An explicit config always wins; a key is only built from newsParams when it is already
        // set, so setNewsParams must come first.
        if (adConfig != null || newsParams == null) {
            this.adConfig = adConfig;
        } else {
            // The ad width in dp is screen width minus padding on both sides, e.g. 360 dp with
            // padding 16 gives 328.
            this.adConfig = RequestKeyBuilder.create()
                    .setName(newsParams.mNewsListAdCodeId)
                    .setFlag(newsParams.hashCode())
                    .setExtra(adCodeId)
                    .setType(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext.getContext())) -
                            newsParams.mPadding * 2)
                    .setSubType(0);
        }
    }

    public void setAdListener(NewsListAdapter.OnDislikeListener listener) {
        this.adListener = listener;
    }

    private void showAdView(ItemViewHolder holder, NativeAdData adData, int position) {
        if (adData == null) {
            return;
        }
        if (holder == null) {
            return;
        }
        Activity activity = null;
        // The dislike dialog needs an Activity, so holder contexts of any other kind skip it.
        if (holder.getRootView() != null && holder.getRootView().getContext() instanceof Activity) {
            activity = (Activity) holder.getRootView().getContext();

        }
        if(activity != null) {
            adData.showDislike(activity, new NativeAdData.DismissListener() {
                @Override
                public void onDismiss() {
                    adListener.onDislike(null, position);
                }
            });
        }
    }
}
