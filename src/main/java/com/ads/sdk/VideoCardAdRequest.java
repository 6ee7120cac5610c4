package com.ads.sdk;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * One load of a video card strip: asks for the card videos and hands the caller a
 * VideoCardElement of them (with the strip's ad slot), or the error; an empty answer is error -3.
 */
public class VideoCardAdRequest {
    private DPWidgetVideoCardParams params;
    private RequestKeyBuilder adSlot;

    public void setParams(DPWidgetVideoCardParams params) {
        this.params = params;
    }

    public void setAdSlot(RequestKeyBuilder adSlot) {
        this.adSlot = adSlot;
    }

    public void load(final IDPWidgetFactory.Callback callback, final int cardType) {
        if (callback == null) {
            return;
        }
        ShortVideoApi.getInstance().requestDaoliuCard(new DataResponseCallback<VideoResponse>() {
            @Override
            public void onSuccess(VideoResponse response) {
                List<FeedItemModel> data = response.getItems();
                if (data == null || data.isEmpty()) {
                    callback.onError(-3, ErrorMessages.getErrorMessage(-3));
                    return;
                }
                callback.onSuccess(new VideoCardElement(new ArrayList<Object>(data), params, cardType, adSlot));
            }

            @Override
            public void onError(int code, String message, VideoResponse response) {
                callback.onError(code, message);
            }
        });
    }
}
