package com.ads.sdk;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPElement;

import java.util.List;

/**
 * Element wrapper around a VideoCardView. Each getView builds a new view from the same list, and
 * building inserts a header and footer into that list.
 */
public class VideoCardElement implements IDPElement {

    private DPWidgetVideoCardParams params;
    private List<Object> items;
    private int cardType;
    private RequestKeyBuilder adCallback;

    public VideoCardElement(List<Object> items, DPWidgetVideoCardParams params,
                            int cardType, RequestKeyBuilder adCallback) {
        this.items = items;
        this.adCallback = adCallback;
        this.cardType = cardType;
        this.params = params;
    }

    @Override
    public View getView() {
        return VideoCardView.create(AppContext.getAppContext(), params, items, cardType, adCallback);
    }

    @Override
    public void destroy() {
        if (params != null) {
            // Released under params.hashCode(); with null params nothing is released.
            AdManager.getInstance().release(params.hashCode());
        }
    }

    /**
     * No title, author, comment count or publish time applies to a card strip.
     */
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public long getPublishTime() {
        return 0;
    }
}
