package org.lorvaria.mediation.kwad.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.sdk.AdvertiserInfo;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.AdFormat;
import com.ads.sdk.AdLoadBase;
import com.ads.sdk.AdLoadListener;
import com.ads.sdk.AdMediaType;
import com.ads.sdk.BaseNativeAdLoader;
import com.ads.sdk.BaseStaticNativeAd;
import com.ads.sdk.NativeAdPrepareParams;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.kwad.adapter.util.Converts;

/**
 * Adapter that loads a single Kwad feed ad and wraps it as a native express ad for the mediation
 * layer.
 */
public class KwadNativeExpressAd extends BaseCustomNetWork<AdLoadBase, AdLoadListener> {
    private KwadNativeAd.KwadStaticNativeAd kwadStaticNativeAd;
    private static final String TAG = "Hulk.KwadNativeExpressAd";
    private static final boolean DEBUG = false;

    public KwadNativeExpressAd() {

    }


    @Override
    public void loadAd(Context context, AdLoadBase adLoadBase, AdLoadListener adLoadListener) {
        new KwadNativeExpressAdLoader(context, adLoadBase, adLoadListener).load();
    }


    @Override
    public String getSourceTag() {
        return "kw";
    }

    @Override
    public void destroy() {

    }

    /**
     * check whether this custom is supported
     */
    @Override
    public boolean isSupport() {
        boolean support = false;
        try {
            // Only probes whether the Kwad SDK class is on the classpath; any Throwable, including
            // NoClassDefFoundError, means unsupported.
            Class klass = Class.forName("com.kwad.sdk.api.KsAdSDK");
            return true;
        } catch (Throwable ignored) {
        }
        return support;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        KwadSdk.init(context);
    }

    @Override
    public String getSourceParseTag() {
        return "kwne";
    }


    /**
     * Native wrapper around one KsFeedAd; the SDK renders the view, so this class only places it
     * in the caller's container.
     */
    public static class KwadStaticNativeExpressAd extends BaseStaticNativeAd<KsFeedAd> {


        private KsFeedAd mFeedAd;
        private Context mContext;

        KwadStaticNativeExpressAd(Context context, BaseNativeAdLoader baseNativeAdLoader,
                                  KsFeedAd ksFeedAd) {
            super(context, baseNativeAdLoader, ksFeedAd);
            mFeedAd = ksFeedAd;
            mContext = context;
        }

        @Override
        public AdvertiserInfo getResolveAdData() {
            // Resolved lazily and cached, so later changes to the feed ad or parameters are not
            // reflected after the first call.
            if (mResolveAdData == null) {

                mResolveAdData = KwadInitHelper.getKwadFeedAdAdvertiserInfo(mFeedAd, mBaseAdParameter);
            }
            return mResolveAdData;
        }

        @Override
        public void onPrepare(NativeAdPrepareParams nativeAdPrepareParams, List<View> list) {
            // The show call is reported before the checks below, so it is counted even when
            // nothing ends up displayed.
            notifyCallShowAd();

            if (nativeAdPrepareParams == null || mFeedAd == null || nativeAdPrepareParams.adContainer == null) {
                return;
            }

            // The SDK builds the whole ad view; if it returns null, no listener is attached and
            // the container is left untouched.
            View contentView = mFeedAd.getFeedView(mContext);

            if (contentView == null) {
                return;
            }

            mFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    notifyAdClicked();
                }

                @Override
                public void onAdShow() {
                    notifyAdImpressed();
                }

                @Override
                public void onDislikeClicked() {
                    notifyAdDismissed();
                }
            });
            // Child 0 is hidden rather than removed and child 1 is removed, so the container is
            // expected to hold at most a placeholder and one earlier ad view.
            if (nativeAdPrepareParams.adContainer.getChildAt(0) != null) {
                nativeAdPrepareParams.adContainer.getChildAt(0).setVisibility(View.GONE);
            }
            if (nativeAdPrepareParams.adContainer.getChildAt(1) != null) {
                nativeAdPrepareParams.adContainer.removeViewAt(1);
            }
            if (nativeAdPrepareParams.adContainer.getVisibility() != View.VISIBLE) {
                nativeAdPrepareParams.adContainer.setVisibility(View.VISIBLE);
            }

            try {
                // A view may have only one parent; detaching it first keeps addView from throwing
                // when the same feed view is prepared again.
                ViewGroup viewGroup = (ViewGroup) contentView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(contentView);
                }
                // Removing it from the target container as well keeps a second prepare from adding
                // the same view twice.
                nativeAdPrepareParams.adContainer.removeView(contentView);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout
                        .LayoutParams
                        .WRAP_CONTENT, FrameLayout.LayoutParams
                        .WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                nativeAdPrepareParams.adContainer.addView(contentView, layoutParams);
            } catch (Exception e) {

            }
        }

        @Override
        public long getExpiredTime() {
            // Thirty minutes in milliseconds (30 × 60 × 1000 = 1800000).
            return 1800000L;
        }

        @Override
        public void showDislikeDialog() {

        }

        @Override
        public void onDestroy() {
            // After destroy, onPrepare returns early because mFeedAd is null.
            mFeedAd = null;
            mContext = null;
        }

        @Override
        public void setContentNative(KsFeedAd ksFeedAd) {

            if (ksFeedAd != null) {
                // Falls back to image when the request gave no media type.
                AdMediaType adMediaType =
                        mBaseAdParameter.mediaType == null ? AdMediaType.AD_TYPE_IMAGE
                                : mBaseAdParameter.mediaType;
                new BaseStaticNativeAd.ContentBuilder(this, mBaseAdParameter)
                        .setBanner(false)
                        .setNative(true)
                        .setMute(false)
                        .setFullScreen(true)
                        .setCategory
                                (adMediaType)
                        .build();
            }
        }


    }


    public static class KwadNativeExpressAdLoader extends BaseNativeAdLoader<KsFeedAd> {

        KwadNativeExpressAdLoader(Context context, AdLoadBase adInfo,
                                  AdLoadListener adListener) {
            super(context, adInfo, adListener);
        }

        @Override
        public void onHulkAdLoad() {

            loadNativeAd();
        }


        @Override
        public boolean onHulkAdError(MediationAdError adError) {
            return false;
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_NATIVE;
        }


        @Override
        public BaseStaticNativeAd<KsFeedAd> onHulkAdSucceed(KsFeedAd data) {

            return new KwadStaticNativeExpressAd(mContext, this, data);
        }

        @Override
        public void onHulkAdDestroy() {
        }


        /**
         * Every early exit reports through fail, so the listener always gets exactly one load
         * result from this path.
         */
        private void loadNativeAd() {
            if (!KwadSdk.isKwInit()) {
                // Initialization is started here, but this request still fails; only a later
                // request can use the initialized SDK.
                KwadSdk.init(mContext);

                MediationAdError adError2 =
                        new MediationAdError(ErrorCode.KW_SDK_NOT_INIT
                                .errorCode, ErrorCode.KW_SDK_NOT_INIT
                                .errorMessage);
                fail(adError2, adError2.message);
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                MediationAdError adError2 =
                        new MediationAdError(ErrorCode.PLACEMENTID_EMPTY
                                .errorCode, ErrorCode.PLACEMENTID_EMPTY
                                .errorMessage);
                fail(adError2, adError2.message);
                return;
            }

            long posId = 0L;
            try {
                // A non-numeric placement id is reported with the same empty-placement error,
                // since the SDK accepts only a numeric position id.
                posId = Long.parseLong(placementId);
            } catch (Exception ignored) {
                MediationAdError adError2 =
                        new MediationAdError(ErrorCode.PLACEMENTID_EMPTY
                                .errorCode, ErrorCode.PLACEMENTID_EMPTY
                                .errorMessage);
                fail(adError2, adError2.message);
                return;
            }


            // Only one ad is requested, so only the first list entry is ever used.
            KsScene scene = new KsScene.Builder(posId).adNum(1).build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int i, String s) {
                    MediationAdError adError =
                            Converts.convertErrorCode(i, s);
                    fail(adError, "kw:" + i + ":" + s);

                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> adList) {

                    if (!(adList == null || adList.isEmpty())) {

                        if (mLoadAdBase != null) {
                            // The eCPM is copied onto the load parameters before succeed so
                            // downstream pricing sees it.
                            mLoadAdBase.cost = adList.get(0).getECPM();
                        }
                        succeed(adList.get(0));

                    } else {
                        MediationAdError adError =
                                new MediationAdError
                                        (ErrorCode.NETWORK_NO_FILL
                                                .errorCode, ErrorCode.NETWORK_NO_FILL
                                        .errorMessage);
                        // An empty or null list is treated as no fill rather than as an error from
                        // the SDK.
                        fail(adError, ErrorCode.NETWORK_NO_FILL.errorCode);
                    }

                }
            });
        }
    }
}
