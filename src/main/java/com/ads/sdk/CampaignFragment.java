package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bx.adsdk.bean.JsBean;
import com.bx.adsdk.bean.ResponsBean;

import java.util.HashMap;

public class CampaignFragment extends Fragment {

    public FragmentActivity activity;

    public AdWebView webView;
    public FrameLayout frameLayout;

    public String videoCallbackName;
    public String bannerCallbackName;
    public String shareCallbackName;
    public String pendingBackCallback;
    public boolean backCallbackPending = false;

    public CampaignCallback callback;

    public String url;
    public String consumerId;
    public String placeId;

    public static CampaignFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("consumerId", userId);
        CampaignFragment fragment = new CampaignFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static CampaignFragment newInstanceWithCallback(String url, String callBackUrl) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("call_back", callBackUrl);
        CampaignFragment fragment = new CampaignFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static AdWebView getWebView(CampaignFragment fragment) {
        return fragment.webView;
    }

    /**
     * Static accessors return the value they set, so callers can use them inline.
     */
    public static String setPendingBackCallback(CampaignFragment fragment, String jsName) {
        fragment.pendingBackCallback = jsName;
        return jsName;
    }

    public static boolean setBackCallbackPending(CampaignFragment fragment, boolean pending) {
        fragment.backCallbackPending = pending;
        return pending;
    }

    public static CampaignCallback getCallback(CampaignFragment fragment) {
        return fragment.callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the container supplied by the fragment manager attaches the
        // view.
        View view = inflater.inflate(R.layout.bxad_fragment_web, null);
        activity = getActivity();
        initWebView(view);
        setupWebView();
        loadArguments();
        return view;
    }

    @Override
    public void onDestroy() {
        Logger.info("CampaignFragment", "销毁视图");
        if (webView != null) {
            // Child views are removed before destroy, and the field is nulled so later bridge
            // calls skip the WebView where they check for null.
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 is the one whose result carries a "callback" extra naming a JS
            // function, as set by closeActivity; other codes are ignored.
            if (webView != null && requestCode == 1 && data != null) {
                String jsName = data.getStringExtra("callback");
                if (!TextUtils.isEmpty(jsName)) {
                    webView.callJsFunction(jsName, "");
                }
            }
        }
    }

    public final void initWebView(View view) {
        try {
            frameLayout = view.findViewById(R.id.frame_layout);
            // The application context is used for the WebView so that it does not hold the
            // activity.
            AdWebView webView = new AdWebView(getContext().getApplicationContext());
            this.webView = webView;
            frameLayout.addView(webView);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public final void setupWebView() {
        webView.setWebViewClient(new AdWebView.AdWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page load discards any back handler armed by the previous page, so the
                // handler never fires for a page that did not register it.
                backCallbackPending = false;
                pendingBackCallback = null;
            }
        });

        webView.setWebChromeClient(new ChromeClient());

        // Binding lets the WebView route JS bridge calls to the methods of this fragment.
        webView.bindFragment(this);
    }

    //加载参数填充页面
    public final void loadArguments() {
        Bundle bundle = getArguments();
        // With no arguments neither the url nor the home page is loaded.
        if (bundle == null) return;
        consumerId = bundle.getString("consumerId");
        url = bundle.getString("url");
        callBackUrl = bundle.getString("call_back");
        if (!TextUtils.isEmpty(url)) {
            // In url mode the callback comes from the shared CallbackHolder, because this fragment
            // instance may have been created without setCallback being called on it.
            callback = CallbackHolder.getInstance().getCallback();
            webView.loadUrl(url);
        } else {
            loadHomePage();
        }
    }

    public final void loadHomePage() {
        // The base url is overwritten with testBaseUrl every time the home page loads.
        AdConfig.baseUrl = AdConfig.testBaseUrl;
        if (webView == null && checkConsumerId()) return;

        // The query string is built from placeId, extData and adSources, so their setters must run
        // before the view is created or before reloadFrament is called.
        String loadUrl = String.format("%s%s%s", AdConfig.baseUrl, AdConfig.requestPath, AdRequestBuilder.buildQueryString(getContext(),
                placeId, extData,adSources));
        Logger.info("加载首页--" + loadUrl);
        webView.loadUrl(loadUrl);
        AdUtils.hideLoading(activity);
    }

    public final boolean checkConsumerId() {
        // Returns true when the consumer id is empty. A non-empty id is also pushed to
        // CampaignConfig as a side effect.
        if (TextUtils.isEmpty(consumerId)) return true;
        CampaignConfig.setUserId(this.consumerId);
        return false;
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void reloadFrament() {
        if (webView != null) {
            loadArguments();
        }
    }

    public void reloadView() {
        if (webView != null) {
            webView.reload();
        }
    }

    //增加回调方法
    public void setCallback(CampaignCallback callback) {
        // The callback is stored in the shared holder so that a fragment later created from
        // newInstanceWithCallback can pick up the same callback in loadArguments.
        CallbackHolder.getInstance().setCallback(callback);
        this.callback = CallbackHolder.getInstance().getCallback();
    }

    public void backButtonClick(final CallBack callBack) {
        try {
            if (this.webView != null) {
                // An armed JS back handler takes priority over WebView history. It is one-shot: it
                // is cleared after the call, so the next back press goes to history or to the
                // host.
                if (backCallbackPending && !TextUtils.isEmpty(pendingBackCallback)) {
                    this.webView.callJsFunction(pendingBackCallback,"");
                    backCallbackPending = false;
                    pendingBackCallback = null;
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (callBack != null) {
                        callBack.onSuccess("true");
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public String callBackUrl;

    public interface CallBack {

        void onSuccess(String arg0);

        void onFailure(String arg0, String arg1);
    }

    public void handleBack() {
        try {
            if (canGoBack()) {
                webView.goBack();
                // The refresh call is posted 200 ms after goBack so that it runs against the page
                // navigated back to, not the one being left.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getWebView(CampaignFragment.this).loadUrl(String.format("javascript:xmActivityRefresh()"));
                    }
                }, 200);
            } else {
                // campaignFinish is sent only in home-page mode (no url argument); a fragment
                // opened with an explicit url never reports finish here.
                if (callback != null && TextUtils.isEmpty(url)) {
                    callback.campaignFinish();
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public boolean canGoBack() {
        if (this.webView != null) {
            if (this.webView.canGoBack()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards load progress and page titles to the host callback when one is set.
     */
    public class ChromeClient extends AdWebView.AdWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (callback != null) {
                callback.onProgressChanged(newProgress);
            }

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (callback != null) {
                callback.onReceivedTitle(title);
            }
        }
    }

    /**
     * 分享成功之后需要调用的方法
     */
    public void shareSuccess(String ad) {
        try {
            if (!TextUtils.isEmpty(shareCallbackName)) {
                JsBean jsBean = new JsBean();
                jsBean.requestId = ad;
                String json = JsonHelper.getInstance().toJson(jsBean);
                Logger.info("======", json);
                webView.callJsFunction(shareCallbackName, json);
            }
            // Cleared even when empty or unset, so one share click yields at most one success
            // notification to JS.
            shareCallbackName = "";
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * 关闭动态页
     */
    public void closeActivity() {
        try {
            Intent intent = new Intent();
            // A result is set only when a callback url was passed in. Without one, the caller's
            // onActivityResult sees no RESULT_OK and calls no JS.
            if (!TextUtils.isEmpty(callBackUrl)) {
                intent.putExtra("callback", callBackUrl);
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.finish();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * 注册返回键触发时调用的js
     */
    public void armBackCallback(String jsName) {
        try {
            if (webView == null) {
                return;
            }
            // Arms the one-shot back handler consumed in backButtonClick; it is ignored when the
            // WebView is already gone.
            this.pendingBackCallback = jsName;
            this.backCallbackPending = true;
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * 设置视频广告加载成功
     */
    public void setVideoLoad(String ad) {
        sendVideoLog(ad, AdUtils.getUserAgent(getContext()), 12);
    }

    /**
     * 设置视频广告曝光完成
     */
    public void setVideoExposeComplete(String ad) {
        sendVideoLog(ad, AdUtils.getUserAgent(getContext()), 5);
    }

    /**
     * 设置视频广告点击完成
     */
    public void setVideoClickComplete(String ad) {
        sendVideoLog(ad, AdUtils.getUserAgent(getContext()), 7);
    }

    /**
     * 设置视频广告关闭完成
     */
    public void setVideoClose(String ad) {
        sendVideoLog(ad, AdUtils.getUserAgent(getContext()), 6);
    }

    /**
     * 设置视频广告跳过完成
     */
    public void setVideoSkip(String ad) {
        sendVideoLog(ad, AdUtils.getUserAgent(getContext()), 8);
    }

    /**
     * 设置视频广告错误
     */
    public void setVideoError(String ad) {
        sendVideoLog(ad, AdUtils.getUserAgent(getContext()), 11);
    }

    /**
     * 设置Banner广告加载成功
     */
    public void setBannerLoad(String ad) {
        sendBannerLog(ad, AdUtils.getUserAgent(getContext()), 12);
    }

    /**
     * 设置Banner广告曝光完成
     */
    public void setBannerExpose(String ad) {
        sendBannerLog(ad, AdUtils.getUserAgent(getContext()), 5);
    }

    /**
     * 设置Banner广告点击完成
     */
    public void setBannerClick(String ad) {
        sendBannerLog(ad, AdUtils.getUserAgent(getContext()), 2);
    }

    /**
     * 设置Banner广告错误
     */
    public void setBannerError(String ad) {
        sendBannerLog(ad, AdUtils.getUserAgent(getContext()), 11);
    }

    /**
     * 设置Banner广告关闭完成
     */
    public void setBannerClose(String ad) {
        sendBannerLog(ad, AdUtils.getUserAgent(getContext()), 8);
    }

    /**
     * 展示广告
     */
    public void showAdWithCallback(String requestId,String jsName) {
        try {
            if (callback != null) {
                // The JS name is recorded only if a host callback exists, so video log events go
                // nowhere when no callback is set.
                this.videoCallbackName = jsName;
                callback.showAd(requestId);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * 展示Banner广告
     */
    public void showBannerAd(String requestId,String jsName) {
        try {
            if (callback != null) {
                this.bannerCallbackName = jsName;
                callback.showBanner(requestId);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public void hideBannerAd(String requestId,String jsonName) {
        try {
            if (callback != null) {
                callback.hideBanner(requestId);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }


    public void onShareClick(String ad,String jsName) {
        try {
            if (callback != null) {
                // Stored for shareSuccess, which calls the function once and then clears the name.
                shareCallbackName = jsName;
                callback.clickShare(ad);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * 开启页面
     */
    public void openNativePage(String url, String data) {
        try {
            if (callback != null) {
                callback.openPage(url, data);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * 打开页面成功回调给h5
     */
    public void openPageSuccess(String  data, String ad) {
        try {
            // Here ad is the JS function name and data is its argument; both must be non-empty.
            if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(ad)) {
                Logger.info("======", data, ad);
                webView.callJsFunction(ad, data);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }


    public void requestActivityData(String activityId,String jsName) {
        try {
            if (callback != null) {
                callback.getActivityData(activityId, jsName);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }


    public void getActivityDataSuccess(String  data, String jsName) {
        try {
            if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(jsName)) {
                Logger.info("======", data);
                String encrypt = CryptoUtil.encrypt(data, "ENCRYPTION_KEY_PLACEHOLDER");
                // The encrypted payload is wrapped in single quotes so the JS function receives it
                // as a string literal; updataActivitySuccess passes its data without quotes.
                webView.callJsFunction(jsName, String.format("'%s'",encrypt));
            } else {
                Logger.error("======", data, jsName);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public void updateActivityData(String activityId, String activityData) {
        try {
            if (callback != null) {
                callback.updataActivityData(activityId,activityData);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public void updataActivitySuccess(String  data, String jsName) {
        try {
            if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(jsName)) {
                Logger.info("======", data);
                webView.callJsFunction(jsName, data);
            } else {
                Logger.error("======", data, jsName);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public void getData(String appKey, String placeId, String consumerId, String jsonData, final CallBack callBack) {
        // Every argument must be non-empty and callBack non-null; otherwise failure code "-1" is
        // reported and no request is sent.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(placeId) || TextUtils.isEmpty(consumerId) || TextUtils.isEmpty(jsonData) || callBack == null) {
            callBack.onFailure("-1", "参数错误");
            return ;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("appKey", appKey);
        map.put("placeId", placeId);
        map.put("consumerId", consumerId);
        // Only jsonData is encrypted; appKey, placeId and consumerId are sent as plain form
        // values.
        String encryptStr = CryptoUtil.encrypt(jsonData, "ENCRYPTION_KEY_PLACEHOLDER");
        map.put("jsonData", encryptStr);
        HttpUtils.postToBase(AdConfig.dataUrl, map, new ResponseCallback() {
            @Override
            public void onResponse(ResponsBean result) {
                super.onResponse(result);
                // result.data is passed through as is, so onSuccess may receive null when the
                // response has no data.
                callBack.onSuccess(result.data);
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                callBack.onFailure(code,message);
            }
        });
    }

    public void sendData(String appKey, String placeId, String consumerId, String jsonData, final CallBack callBack) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(placeId) || TextUtils.isEmpty(consumerId) || TextUtils.isEmpty(jsonData) || callBack == null) {
            callBack.onFailure("-1", "参数错误");
            return ;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("appKey", appKey);
        map.put("placeId", placeId);
        map.put("consumerId", consumerId);
        String encryptStr = CryptoUtil.encrypt(jsonData, "ENCRYPTION_KEY_PLACEHOLDER");
        map.put("jsonData", encryptStr);
        HttpUtils.postToBase(AdConfig.sendUrl, map, new ResponseCallback() {
            @Override
            public void onResponse(ResponsBean result) {
                super.onResponse(result);
                callBack.onSuccess(result.data);
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                callBack.onFailure(code,message);
            }
        });
    }

    public void notifyMediaWithdraw(String requestId)  {
        try {
            if (callback != null) {
                callback.mediaWithdraw(requestId);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public String extData;

    public void setExtData(String extData) {
        this.extData = extData;
    }


    public String adSources;
    public void setAdSources(String adSources){
        this.adSources = adSources;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    /**
     * Accepts placeMateId but stores nothing.
     */
    public void setPlaceMateId(String placeMateId) {
    }

    public void setUserId(String userId) {
        this.consumerId = userId;
    }

    public final void sendVideoLog(String requestId, String ua, int logType) {
        // An empty name means no show request is active; the event is then dropped, but the
        // clearing rule below still applies.
        if (!TextUtils.isEmpty(videoCallbackName)) {
            JsBean jsBean = new JsBean();
            jsBean.requestId = requestId;
            jsBean.ua = ua;
            jsBean.logType = logType;
            String json = JsonHelper.getInstance().toJson(jsBean);
            Logger.info("Video", json);
            webView.callJsFunction(videoCallbackName, json);
        }

        // load, expose and click keep the callback; any other event ends it
        if (logType != 12 && logType != 5 && logType != 7) {
            videoCallbackName = "";
        }
    }

    public final void sendBannerLog(String requestId, String ua, int logType) {
        if (!TextUtils.isEmpty(bannerCallbackName)) {
            JsBean jsBean = new JsBean();
            jsBean.requestId = requestId;
            jsBean.ua = ua;
            jsBean.logType = logType;
            String json = JsonHelper.getInstance().toJson(jsBean);
            Logger.info("Banner", json);
            webView.callJsFunction(bannerCallbackName, json);
        }

        // load, expose and click keep the callback; any other event ends it
        if (logType != 12 && logType != 5 && logType != 2) {
            bannerCallbackName = "";
        }
    }
}
