package com.ads.sdk;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;

/**
 * Delegate for AdFeedItem placeholders; the ad view comes from AdManager at bind time and is not
 * stored in the item.
 */
public class GridAdItemAdapter extends ItemViewDelegate {

    private GridAdapter.GridItemListener listener;
    private RequestKeyBuilder adSlot;
    private RecyclerView recyclerView;

    GridAdItemAdapter() {
    }

    public void setListener(GridAdapter.GridItemListener listener) {
        this.listener = listener;
    }

    public void setAdSlot(RequestKeyBuilder adSlot) {
        this.adSlot = adSlot;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public Object getLayout() {
        // Inflating against recyclerView without attaching gives layout params of the
        // RecyclerView's type.
        View view = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.ttdp_item_grid_ad, recyclerView, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            int width = recyclerView.getWidth();
            // Before the first layout the width is 0 and the size from the XML is kept.
            if (width > 0) {
                layoutParams.width = NewsGridVideoAdapter.calcItemWidth(width);
                layoutParams.height = NewsGridVideoAdapter.calcItemHeight(width);
            }
            view.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public boolean isForViewType(Object data, int position) {
        return data instanceof AdFeedItem;
    }

    @Override
    public void convert(ItemViewHolder holder, Object data, int position) {
        FrameLayout frameLayout = (FrameLayout) holder.findView(R.id.ttdp_grid_item_ad_frame);
        // With no ad available the frame keeps whatever it already holds.
        NativeAdData adData = AdManager.getInstance().obtainAd(adSlot);
        if (adData == null) {
            return;
        }
        bindAd(holder, adData, position);
        View adView = adData.getAdView();
        if (adView != null) {
            // Clearing first keeps a single ad view in the frame when a recycled holder is
            // rebound.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            MapUtils.adjust(frameLayout);
        }
    }

    private void bindAd(ItemViewHolder holder, NativeAdData data, int position) {
        if (data == null || holder == null) {
            return;
        }
        // showDislike needs an Activity: the holder's context is tried first, then the
        // RecyclerView's; without one no dislike is attached.
        Activity activity = null;
        if (holder.getRootView() != null && holder.getRootView().getContext() instanceof Activity) {
            activity = (Activity) holder.getRootView().getContext();
        }
        if (activity == null && recyclerView != null) {
            if (recyclerView.getContext() != null && recyclerView.getContext() instanceof Activity) {
                activity = (Activity) recyclerView.getContext();
            }
        }
        if (activity == null) {
            return;
        }
        data.showDislike(activity, new NativeAdData.DismissListener() {
            @Override
            public void onDismiss() {
                listener.onDislike(null, position);
            }
        });
    }

}
