package com.ads.sdk;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import org.json.JSONObject;

/**
 * 各个业务组件的工厂（视频、信息流）
 *
 */
public final class DPWidgetFactoryImpl implements IDPWidgetFactory {

    /**
     * Single shared factory. Each create method returns a new widget on every call.
     */
    public static volatile DPWidgetFactoryImpl INSTANCE = new DPWidgetFactoryImpl();

    private DPWidgetFactoryImpl() {
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        AdLog.debug("DPWidgetFactory", "create draw params: " + (params == null ? "null" : params.toString()));
        final DrawFragment fragment = new DrawFragment();
        // A null params argument is replaced by a fresh default obtained from the params class, so
        // the fragment never receives null.
        fragment.setDrawParams(params != null ? params : DPWidgetDrawParams.obtain());
        return fragment;
    }

    @Override
    public IDPWidget createGrid(DPWidgetGridParams params) {
        AdLog.debug("DPWidgetFactory", "create grid params: " + (params == null ? "null" : params.toString()));
        final GridFragment fragment = new GridFragment();
        fragment.setGridParams(params != null ? params : DPWidgetGridParams.obtain());
        return fragment;
    }

    @Override
    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        AdLog.debug("DPWidgetFactory", "create news tabs params: " + (params == null ? "null" : params.toString()));
        final NewsTabFragment fragment = new NewsTabFragment();
        fragment.setNewsParams(params != null ? params : DPWidgetNewsParams.obtain());
        return fragment;
    }

    @Override
    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        AdLog.debug("DPWidgetFactory", "create news one tab params: " + (params == null ? "null" : params.toString()));
        final NewsOneTabFragment fragment = new NewsOneTabFragment();
        fragment.setNewsParams(params != null ? params : DPWidgetNewsParams.obtain());
        return fragment;
    }

    @Override
    public void pushNews(DPWidgetNewsParams params) {
        AdLog.debug("DPWidgetFactory", "push news params: " + (params == null ? "null" : params.toString()));
        // Unlike the other methods, params is passed through as-is, including null.
        NewsPushHelper.push(params);
    }

    @Override
    public void loadVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        AdLog.debug("DPWidgetFactory", "load video card params: " + (params == null ? "null" : params.toString()));
        if (params == null) {
            params = DPWidgetVideoCardParams.obtain();
        }
        // The same loader serves normal and small cards; only the final argument differs (1 here,
        // 2 below).
        VideoCardLoader.create().load(params, callback, 1);
    }

    @Override
    public void loadSmallVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        AdLog.debug("DPWidgetFactory", "load small video card params: " + (params == null ? "null" : params.toString()));
        if (params == null) {
            params = DPWidgetVideoCardParams.obtain();
        }
        VideoCardLoader.create().load(params, callback, 2);
    }

    @Override
    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, final Callback callback) {
        AdLog.debug("DPWidgetFactory", "load video single card params: " + (params == null ? "null" : params.toString()));
        if (params == null) {
            params = DPWidgetVideoSingleCardParams.obtain();
        }
        // The final argument is 0 here and 1 for the news variant; the params default is the same
        // in both.
        VideoSingleCardLoader.getInstance().load(params, callback, 0);
    }

    @Override
    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, final Callback callback) {
        AdLog.debug("DPWidgetFactory", "load video single card news params: " + (params == null ? "null" : params.toString()));
        if (params == null) {
            params = DPWidgetVideoSingleCardParams.obtain();
        }
        VideoSingleCardLoader.getInstance().load(params, callback, 1);
    }

    @Override
    public void loadNativeNews(DPWidgetNewsParams params, final IDPNativeData.DPNativeDataListener listener) {
        AdLog.debug("DPWidgetFactory", "load native news params: " + (params == null ? "null" : params.toString()));
        if (params == null) {
            params = DPWidgetNewsParams.obtain();
        }
        // params is defaulted when null; listener is passed on unchanged.
        NativeDataManager.create().loadNativeData(params, listener);
    }

    @Override
    public void enterNewsDetail(DPWidgetNewsParams params, long itemId, String groupId) {
        AdLog.debug("DPWidgetFactory", "enter news detail params: " + (params == null ? "null" : params.toString()));
        if (params == null) {
            params = DPWidgetNewsParams.obtain();
        }
        // itemId and groupId are forwarded unchanged; only params is defaulted.
        NativeDataManager.create().onItemClick(params, itemId, groupId);
    }

    @Override
    public void uploadLog(String scene, String event, JSONObject json) {
        // Logs before delegating; SceneEventLogger drops the event when scene or event is empty.
        AdLog.debug("DPWidgetFactory", "uploadLog: " + scene + ", event = " + event + ", json = " + (json == null ? "null" : json.toString()));
        SceneEventLogger.getInstance().log(scene, event, json);
    }
}
