// Stand-in for Baidu Mobads (com.baidu.mobads), which no registry serves: the native ad loader. With no ad
// server, each load answers no fill through the listener's onNoAd.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

public class BaiduNativeManager {
    public static final int ERROR_NO_FILL = 40003;
    private final String placeId;

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String placeId) {
        this.placeId = placeId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        listener.onNoAd(ERROR_NO_FILL, "no ad fill for " + placeId);
    }
}
