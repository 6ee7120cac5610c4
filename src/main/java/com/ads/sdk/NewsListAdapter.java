package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type news list whose eight row providers share the host's dislike listener, params and
 * category.
 */
public class NewsListAdapter extends BaseMultiTypeAdapter {
    private NewsAdViewType firstProvider;
    private BigVideoNewsViewType secondProvider;
    private NoImageNewsViewType thirdProvider;
    private BigImageNewsViewType fourthProvider;
    private SmallImageNewsViewType fifthProvider;
    private ThreeImageNewsViewType sixthProvider;
    private SmallVideoNewsViewType seventhProvider;
    private VideoNewsViewType eighthProvider;

    public interface OnDislikeListener {
        void onDislike(View view, int i);
    }

    /**
     * Providers are configured here only if createDelegates() already ran inside super(context);
     * each null check skips one that was not created. These fields have no initializer, so values
     * assigned during super() survive; adding "= null" would wipe them.
     */
    public NewsListAdapter(Context context, OnDislikeListener dislikeListener,
                           RequestKeyBuilder adSlot, DPWidgetNewsParams newsParams, String category) {
        super(context);
        // Only the ad provider gets the ad slot.
        if (this.firstProvider != null) {
            this.firstProvider.setAdCodeId(category);
            this.firstProvider.setNewsParams(newsParams);
            this.firstProvider.setAdListener(dislikeListener);
            this.firstProvider.setAdConfig(adSlot);
        }
        if (this.thirdProvider != null) {
            this.thirdProvider.setDislikeListener(dislikeListener);
            this.thirdProvider.setNewsParams(newsParams);
            this.thirdProvider.setCategory(category);
        }
        if (this.fourthProvider != null) {
            this.fourthProvider.setDislikeListener(dislikeListener);
            this.fourthProvider.setNewsParams(newsParams);
            this.fourthProvider.setCategory(category);
        }
        if (this.fifthProvider != null) {
            this.fifthProvider.setDislikeListener(dislikeListener);
            this.fifthProvider.setNewsParams(newsParams);
            this.fifthProvider.setCategory(category);
        }
        if (this.sixthProvider != null) {
            this.sixthProvider.setDislikeListener(dislikeListener);
            this.sixthProvider.setNewsParams(newsParams);
            this.sixthProvider.setCategory(category);
        }
        if (this.seventhProvider != null) {
            this.seventhProvider.setDislikeListener(dislikeListener);
            this.seventhProvider.setNewsParams(newsParams);
            this.seventhProvider.setCategory(category);
        }
        if (this.secondProvider != null) {
            this.secondProvider.setDislikeListener(dislikeListener);
            this.secondProvider.setNewsParams(newsParams);
            this.secondProvider.setCategory(category);
        }
        if (this.eighthProvider != null) {
            this.eighthProvider.setDislikeListener(dislikeListener);
            this.eighthProvider.setNewsParams(newsParams);
            this.eighthProvider.setCategory(category);
        }
    }

    @Override
    protected List<ItemViewDelegate> createDelegates() {
        List<ItemViewDelegate> providerList = new ArrayList<>();
        // Each instance is kept in a field so the constructor configures the same objects that are
        // returned here.
        this.firstProvider = new NewsAdViewType();
        this.secondProvider = new BigVideoNewsViewType();
        this.thirdProvider = new NoImageNewsViewType();
        this.fourthProvider = new BigImageNewsViewType();
        this.fifthProvider = new SmallImageNewsViewType();
        this.sixthProvider = new ThreeImageNewsViewType();
        this.seventhProvider = new SmallVideoNewsViewType();
        this.eighthProvider = new VideoNewsViewType();
        providerList.add(firstProvider);
        providerList.add(secondProvider);
        providerList.add(thirdProvider);
        providerList.add(fourthProvider);
        providerList.add(fifthProvider);
        providerList.add(sixthProvider);
        providerList.add(seventhProvider);
        providerList.add(eighthProvider);
        return providerList;
    }
}
