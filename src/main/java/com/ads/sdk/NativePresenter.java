package com.ads.sdk;

import com.bytedance.sdk.dp.IDPNativeData;

import java.util.ArrayList;
import java.util.List;

public class NativePresenter {

    private boolean loading = false;

    NativePresenter() {
    }

    public void requestNativeData(final IDPNativeData.DPNativeDataListener listener, String channel) {
        if (listener == null) {
            AdLog.d("NativePresenter", "NativeDataListener is null");
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        ShortVideoApi.getInstance().requestVideoByParams(new DataResponseCallback<VideoResponse>() {

            @Override
            public void onSuccess(VideoResponse response) {
                List<FeedItemModel> feedItems = response.getItems();
                AdLog.d("NativePresenter", "native data response: " + feedItems.size());
                loading = false;
                if (feedItems.size() == 0) {
                    listener.onDPError(-3, ErrorMessages.getErrorMessage(-3));
                    return;
                }
                List<IDPNativeData> nativeDataList = new ArrayList<>(feedItems.size());
                for (FeedItemModel item : feedItems) {
                    nativeDataList.add(toNativeData(item));
                }
                listener.onDPNativeDataLoad(nativeDataList);
            }

            @Override
            public void onError(int code, String msg, VideoResponse response) {
                AdLog.d("NativePresenter", "native data error: " + code + ", " + msg);
                loading = false;
                listener.onDPError(code, msg);
            }
        }, RequestParams.create().setLabel(channel).setKeyword("sdk_api"));
    }

    private IDPNativeData toNativeData(FeedItemModel item) {
        return new NativeDataImpl(item);
    }

}
