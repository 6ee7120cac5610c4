package com.ads.sdk;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPElement;

/**
 * Element wrapper over one feed item; every getView call builds a new view.
 */
public class VideoSingleCardElement implements IDPElement {
    private DPWidgetVideoSingleCardParams cardParams;
    private FeedItemModel model;
    private int viewType = 0;

    public VideoSingleCardElement(int viewType, FeedItemModel model, DPWidgetVideoSingleCardParams cardParams) {
        this.viewType = viewType;
        this.model = model;
        this.cardParams = cardParams;
    }

    @Override
    public View getView() {
        return VideoSingleCardView.create(cardParams, model, viewType);
    }

    @Override
    public String getTitle() {
        // A null model yields empty strings and zeros instead of throwing.
        return model == null ? "" : model.getTitle();
    }

    @Override
    public String getUserName() {
        return model == null || model.getAuthor() == null ? "" : model.getAuthor().getName();
    }

    @Override
    public int getCommentCount() {
        return model == null ? 0 : model.getCommentCount();
    }

    @Override
    public long getPublishTime() {
        // The model's publish time is multiplied by 1000, e.g. 1600000000 becomes 1600000000000.
        return model == null ? 0 : model.getPublishTime() * 1000L;
    }

    @Override
    public void destroy() {
        if (cardParams != null){
            // Releases by the params' hashCode, so it pairs only with a registration keyed the
            // same way.
            AdManager.getInstance().release(cardParams.hashCode());
        }
    }
}
