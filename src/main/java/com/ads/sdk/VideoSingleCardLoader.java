package com.ads.sdk;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

/**
 * Loads one single video card (card type 0, or 1 for the news variant) through its own presenter.
 */
public final class VideoSingleCardLoader {
    private static final VideoSingleCardLoader INSTANCE = new VideoSingleCardLoader();

    public static VideoSingleCardLoader getInstance() {
        return INSTANCE;
    }

    public void load(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback, int cardType) {
        VideoSingleCardPresenter presenter = new VideoSingleCardPresenter();
        presenter.setConfig(cardType, params);
        presenter.requestData(callback);
    }
}
