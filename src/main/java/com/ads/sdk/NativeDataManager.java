package com.ads.sdk;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;

import org.json.JSONObject;

public class NativeDataManager {

    private NativeDataManager() {}

    public static NativeDataManager create() {
        return new NativeDataManager();
    }

    public void loadNativeData(final DPWidgetNewsParams params, IDPNativeData.DPNativeDataListener listener) {
        NativePresenter presenter = new NativePresenter();
        presenter.requestNativeData(listener, params == null ? "" : params.mChannelCategory);
    }

    public void onItemClick(final DPWidgetNewsParams params, long groupId, String dataExtra) {
        FeedItemModel model = parseFeedItem(groupId, dataExtra);
        if (model == null) {
            return;
        }
        if (model.getCellType() == 0) {
            openNewsDetail(params, model);
        } else if (model.getCellType() == 49) {
            openDrawVideo(params, model);
        }
    }

    private FeedItemModel parseFeedItem(long itemId, String dataExtra) {
        if (!TextUtils.isEmpty(dataExtra) && dataExtra.length() > 16) {
            String id = String.valueOf(itemId);
            String sign = dataExtra.substring(dataExtra.length() - 16);
            String signTemp = StringCodec.hash(CacheKeys.getSign(id));
            if (!TextUtils.isEmpty(sign) && !sign.equals(signTemp)) {
                return null;
            }
            String js = CacheKeys.decode(dataExtra.substring(0, dataExtra.length() - 16), id);
            JSONObject jsonObject = JsonUtils.parse(js);
            boolean isLike = JsonUtils.getBoolean(jsonObject, "is_like");
            boolean isFavor = JsonUtils.getBoolean(jsonObject, "is_favor");
            String origin = JsonUtils.optString(jsonObject, "feed_original");
            FeedItemModel feedItemModel = VideoApi.parseFeedItem(JsonUtils.parse(origin));
            feedItemModel.setLike(isLike);
            feedItemModel.setFavor(isFavor);
            return feedItemModel;
        }
        return null;
    }

    private void openDrawVideo(DPWidgetNewsParams params, FeedItemModel model) {
        AdLog.d("DPNativeDataManager", "click native news draw video item, start draw video page");
        if (params == null) {
            DPDrawPlayActivity.b(model, "", null, null);
        } else {
            DPDrawPlayActivity.b(model, params.mNewsDrawAdCodeId, params.mListener, params.mAdListener);
        }
    }

    private void openNewsDetail(final DPWidgetNewsParams params, FeedItemModel model) {
        if (model == null) {
            return;
        }
        AdLog.d("DPNativeDataManager", "click native news item, start news detail page");
        DPNewsDetailActivity.a(
                com.bytedance.sdk.dp.core.bunewsdetail.e.a()
                        .a(false, 0L)
                        .a(model)
                        .b(model.getItemId())
                        .a(params)
        );
    }

}
