package org.lorvaria.mediation.baidu.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.ads.sdk.OpenType;
import com.ads.sdk.AdMediaType;
import com.ads.sdk.AdFormat;
import com.ads.sdk.NativeCtaConfig;
import com.ads.sdk.BaseNativeAdLoader;
import com.ads.sdk.BaseStaticNativeAd;
import com.ads.sdk.AdLoadListener;
import com.ads.sdk.AdLoadBase;
import com.ads.sdk.NativeAdPrepareParams;
import com.ads.sdk.ActivityTracker;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.DensityUtils;
import com.ads.sdk.AdvertiserInfo;

import java.lang.ref.WeakReference;
import java.util.List;

import org.lorvaria.mediation.baidu.R;
import org.lorvaria.mediation.core.base.BaseCustomNetWork;

public class BaiduNativeExpressAd extends BaseCustomNetWork<AdLoadBase, AdLoadListener> {
    private static final String TAG = "Hulk.BaiduNativeExpressAd";
    @Override
    public void init(Context context) {
        super.init(context);
        BaiduInitHelper.init(context);
    }

    @Override
    public boolean isSupport() {
        boolean isSupport = false;
        try {
            // Support depends only on whether the vendor manager class can be loaded. Any
            // Throwable, including a missing class, means not supported.
            Class<?> aClass = Class.forName("com.baidu.mobads.sdk.api.BaiduNativeManager");
            isSupport = aClass != null;
        } catch (Throwable ignore) {

        }
        return isSupport;
    }

    @Override
    public void loadAd(Context context, AdLoadBase baseAdParameter, AdLoadListener loadAdapterLoadListener) {
        BaiduNativeExpressAdLoader baiduNativeExpressAdLoader = new BaiduNativeExpressAdLoader(context,baseAdParameter, loadAdapterLoadListener);
        baiduNativeExpressAdLoader.load();
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getSourceTag() {
        return "bd";
    }

    @Override
    public String getSourceParseTag() {
        return "bdne";
    }

    public static class BaiduStaticNativeExpressAd extends BaseStaticNativeAd<NativeResponse> {
        private NativeResponse mNativeResponse;
        private Context mContext;
        public BaiduStaticNativeExpressAd(Context context, BaseNativeAdLoader adLoader,NativeResponse object) {
            super(context, adLoader,object);
            this.mNativeResponse = object;
            this.mContext = context;
        }

        @Override
        public AdvertiserInfo getResolveAdData() {
            if(mResolveAdData == null){
                mResolveAdData = BaiduInitHelper.getBaiduStaticNativeExpressAdvertiserInfo(mNativeResponse,mBaseAdParameter);
            }
            return mResolveAdData;
        }

        @Override
        public void showDislikeDialog() {

        }

        @Override
        public void onPrepare(final NativeAdPrepareParams viewHolder, List<View> creativeViewList) {
            // The show callback fires before any checks, so it is reported even when the holder,
            // the response or the container is missing and nothing gets attached.
            notifyCallShowAd();
            if (viewHolder==null||mNativeResponse==null) {
                return;
            }
            final ViewGroup container = viewHolder.adContainer;
            if(container == null){
                return;
            }
                AppActivity.canLpShowWhenLocked(viewHolder.activity);
        FeedNativeView mNativeExpressADView = new FeedNativeView(mContext);
        if (mNativeExpressADView.getParent() != null) {
            ((ViewGroup) mNativeExpressADView.getParent()).removeView(mNativeExpressADView);
        }

        // This cast assumes every NativeResponse from the loader is an XAdNativeResponse. Any
        // other implementation throws ClassCastException here, outside the try block.
        mNativeExpressADView.setAdData((XAdNativeResponse)mNativeResponse);
        mNativeExpressADView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNativeResponse != null) {
                    // NativeCtaConfig decides, per app id and placement, whether the second
                    // argument to handleClick is true or false. notifyAdClicked fires even when
                    // the response has already been cleared by onDestroy.
                    if (NativeCtaConfig.getInstance(mContext).isAllowed(mBaseAdParameter.appId,getPlacementId())) {
                        mNativeResponse.handleClick(mNativeExpressADView, true);
                    } else {
                        mNativeResponse.handleClick(mNativeExpressADView, false);
                    }
                }
                notifyAdClicked();
            }
        });

                // Child 0 of the container is hidden rather than removed, so the host's own
                // placeholder view stays in place and can be shown again. Every view from index 1
                // on, such as those left by an earlier prepare, is removed so only one ad sits above it.
                if (container.getChildAt(0) != null) {
                    container.getChildAt(0).setVisibility(View.GONE);
                }
                while (container.getChildCount() > 1) {
                    container.removeViewAt(1);
                }
                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);
                }
                try {
                    // This removes the ad view before adding it, so adding it cannot throw because
                    // the view already has a parent. Any exception from building or adding the
                    // views is swallowed, and the impression below is still recorded.
                    container.removeView(mNativeExpressADView);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    params.gravity = Gravity.CENTER;
                    container.addView(mNativeExpressADView, params);

                    FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams( DensityUtils.dp2px(mContext, 20),DensityUtils.dp2px(mContext, 20));
                    closeParams.gravity = Gravity.RIGHT;
                    ImageView closeButton = new ImageView(mContext);
                    closeButton.setLayoutParams(closeParams);
                    closeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    closeButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hulk_ad_express_close));
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismissing hides the whole container and removes child 1, which is
                            // the ad view added above. The close button added after it is not
                            // removed here.
                            container.setVisibility(View.GONE);
                            try {
                                if (container.getChildAt(1) != null) {
                                    container.removeViewAt(1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            notifyAdDismissed();
                        }
                    });
                    container.addView(closeButton);
                } catch (Exception e) {

                }
                // The impression is reported on the container, not the ad view, and only after the
                // views have been added.
                mNativeResponse.recordImpression(container);
                notifyAdImpressed();
        }

        @Override
        public long getExpiredTime() {
            // Cached ads expire after 30 minutes: 1000 ms × 60 × 30 = 1,800,000 ms.
            return 1000 * 60 * 30;
        }

        @Override
        public void onDestroy() {
            // Fields are cleared so later clicks skip handleClick. Calling onPrepare after this
            // returns early because the response is null.
            this.mNativeResponse = null;
            this.mContext = null;
        }

        public void setContentNative(NativeResponse response) {
            if (response != null) {
                AdMediaType adMediaType = AdMediaType.AD_TYPE_IMAGE;

                // The media type set during loading takes priority, and image is the fallback. The
                // call to action is "下载" for download ads and "查看" otherwise.
                if (mBaseAdParameter.mediaType != null) {
                    adMediaType = mBaseAdParameter.mediaType;
                }

                new ContentBuilder(this, mBaseAdParameter)
                        .setBanner(false)
                        .setNative(true)
                        .setCategory(adMediaType)
                        .setCallToAction(response.isNeedDownloadApp() ? "下载" : "查看")
                        .setIconImage(response.getIconUrl())
                        .setMainImage(response.getImageUrl())
                        .setTitle(response.getTitle())
                        .setText(response.getDesc())
                        .build();
            }
        }


    }

    public static class BaiduNativeExpressAdLoader extends BaseNativeAdLoader<NativeResponse> {
        BaiduNativeExpressAdLoader(Context context, AdLoadBase baseAdParameter,AdLoadListener loadListener) {
            super(context,baseAdParameter,loadListener);
        }

        @Override
        public void onHulkAdLoad() {
            // A missing app key fails the load at once with AD_SDK_NOT_INIT. Re-initialising only
            // runs when a key exists but the init status is false.
            if (TextUtils.isEmpty(BaiduInitHelper.getAppKey(mContext))) {
                MediationAdError error = new MediationAdError(ErrorCode.AD_SDK_NOT_INIT.code,ErrorCode.AD_SDK_NOT_INIT.message);
                fail(error,error.message);
                return;
            }
            if (!BaiduInitHelper.getInitStatus()) {
                BaiduInitHelper.init(mContext);
            }
            loadNativeAd();

        }

        private void loadNativeAd() {
            if (TextUtils.isEmpty(placementId)) {

                MediationAdError error = new MediationAdError(ErrorCode.PLACEMENTID_EMPTY.code,ErrorCode.PLACEMENTID_EMPTY.message);
                fail(error,error.message);
                return;
            }


            // The load needs a live top activity and fails with ACTIVITY_EMPTY when the reference
            // is null or has been cleared.
            final WeakReference<Activity> topActivity = ActivityTracker.getInstance().getTopActivity();
            if(topActivity == null || topActivity.get() == null){
                MediationAdError error = new MediationAdError(ErrorCode.ACTIVITY_EMPTY.code,ErrorCode.ACTIVITY_EMPTY.message);
                fail(error,error.message);
                return;
            }

            BaiduNativeManager.FeedAdListener feedAdListener = new BaiduNativeManager.FeedAdListener() {
                @Override
                public void onNativeFail(int errorCode, String s) {
                    MediationAdError error = null;
                    // Vendor error codes 1001, 1040001 and 0 map to specific error codes. Any
                    // other code becomes UNSPECIFIED, and the reported message carries a "bd:"
                    // prefix.
                    switch (errorCode){
                        case 1001:
                            error = new MediationAdError(ErrorCode.CONFIG_ERROR.code,ErrorCode.CONFIG_ERROR.message);
                            break;
                        case 1040001:
                            error = new MediationAdError(ErrorCode.INTERNAL_ERROR.code,ErrorCode.INTERNAL_ERROR.message);
                            break;
                        case 0:
                            error = new MediationAdError(ErrorCode.LOAD_AD_FAILED.code,ErrorCode.LOAD_AD_FAILED.message);
                            break;
                        default:
                            error = new MediationAdError(ErrorCode.UNSPECIFIED.code,ErrorCode.UNSPECIFIED.message);
                    }
                    fail(error,"bd:" + error.message);
                }

                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onVideoDownloadFailed() {

                }

                // onNoAd does nothing, so a request that ends here never reports success or
                // failure to the load listener.
                @Override
                public void onNoAd(int i, String s) {

                }

                @Override
                public void onLpClosed() {

                }

                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    // A null or empty list counts as no fill, not as success.
                    if (null != list && list.size() > 0) {
                        // Only the first response's material type decides the media type for the
                        // whole batch. A mixed list is labelled by its first item.
                        AdMediaType adMediaType = list.get(0).getAdMaterialType().equals(NativeResponse.MaterialType.VIDEO.getValue()) ? AdMediaType.AD_TYPE_VIDEO : AdMediaType.AD_TYPE_IMAGE;
                        if(mLoadAdBase != null){
                            mLoadAdBase.mediaType = adMediaType;
                        }
                        succeedList(list);
                    } else {
                        MediationAdError error = new MediationAdError(ErrorCode.NETWORK_NO_FILL.code,ErrorCode.NETWORK_NO_FILL.message);
                        fail(error,error.message);
                    }
                }
            };
            BaiduNativeManager mAdManager = new BaiduNativeManager(mContext, placementId);
            RequestParameters requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(3) .build();

            mAdManager.loadFeedAd(requestParameters, feedAdListener);
        }

        @Override
        public void onHulkAdDestroy() {

        }

        @Override
        public boolean onHulkAdError(MediationAdError error) {
            return false;
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_NATIVE;
        }

        @Override
        public BaseStaticNativeAd<NativeResponse> onHulkAdSucceed(NativeResponse nativeAd) {
            BaiduStaticNativeExpressAd staticNativeExpressAd = new BaiduStaticNativeExpressAd(mContext,this,nativeAd);
            // The open type follows isNeedDownloadApp: download ads open as downloads, all others
            // in the browser.
            staticNativeExpressAd.setAdAction(nativeAd.isNeedDownloadApp() ? OpenType.TYPE_DOWNLOAD :OpenType.TYPE_BROWSER);
            return staticNativeExpressAd;
        }


    }
}
