package org.lorvaria.mediation.ssp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ads.sdk.AdFormat;
import com.ads.sdk.SspAdConfig;
import com.ads.sdk.BaseNativeAdLoader;
import com.ads.sdk.BaseStaticNativeAd;
import com.ads.sdk.AdLoadListener;
import com.ads.sdk.AdLoadBase;
import com.ads.sdk.NativeAdPrepareParams;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.MediationImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.core.base.AdLoadCallback;
import org.lorvaria.mediation.ssp.init.MeiShuInit;
import org.lorvaria.ssplib.ay;
import org.lorvaria.ssplib.SspNativeEventListener;
import org.lorvaria.ssplib.SspNativeLoadListener;
import org.lorvaria.ssplib.SspNativeAdOrder;

/**
 * Splash adapter that loads a single SSP native order and renders it as a banner image.
 */
public class MeiShuSplashNative extends BaseCustomNetWork {

    private static final String TAG = "Hulk.MeiShuNative";
    private static boolean DEBUG;
    private SspNativeBannerLoader mLoader;

    @Override
    public void loadAd(Context context, BaseAdParameter adParams, final AdLoadCallback customNativeEventListener) {
        // The casts assume an AdLoadBase and an AdLoadListener; any other types throw
        // ClassCastException.
        loadAd(context, (AdLoadBase) adParams, (AdLoadListener) customNativeEventListener);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        MeiShuInit.getInstance(context).initSsp();
    }

    @Override
    public boolean isSupport() {
        if (DEBUG) {
            Log.d(TAG, "NativeAd support ");
        }
        boolean isCustomAdapterExist = false;

        try {
            // Support depends only on whether this class can be loaded; failures are logged only
            // in debug builds.
            Class<?> tempClass = Class.forName("org.lorvaria.ssplib.ay");
            if (DEBUG) {
                Log.d(TAG, "NativeAd support " + tempClass);
            }
            if (tempClass != null) {
                isCustomAdapterExist = true;
            }
        } catch (Throwable e) {
            if (DEBUG) {
                Log.e(TAG, "NativeAd not support", e);
            }
        }

        return isCustomAdapterExist;
    }

    public void loadAd(Context context, AdLoadBase adParams, AdLoadListener listener) {

        mLoader = new SspNativeBannerLoader(context, adParams, listener);
        mLoader.load();
    }

    /**
     * Nothing is released here; the loader's onHulkAdDestroy is what frees the banner images.
     */
    @Override
    public void destroy() {

    }

    @Override
    public String getSourceTag() {
        return "ssp";
    }

    @Override
    public String getSourceParseTag() {
        return "spsn";
    }

    public static class SspNativeBannerLoader extends BaseNativeAdLoader<SspNativeAdOrder> {
        private MeiShuNativeAd meiShuNativeAd;
        private ay mLoader;
        private Context mContext;

        public SspNativeBannerLoader(Context context, AdLoadBase loadBase, AdLoadListener listener) {
            super(context, loadBase, listener);
            this.mContext = context;
        }

        @Override
        public void onHulkAdLoad() {
            // An empty placement fails before any request is made.
            if (TextUtils.isEmpty(placementId)) {
                MediationAdError error = new MediationAdError(ErrorCode.PLACEMENTID_EMPTY.code, ErrorCode.PLACEMENTID_EMPTY.message);
                fail(error, error.message);
                return;
            }

            String pkg = SspAdConfig.getInstance(mContext).getTargetPackageName(placementId);

            if (TextUtils.isEmpty(pkg)) {
                if (DEBUG) {
                    Log.d(TAG, "不传入包名");
                }
                // The no-package case passes an empty string rather than using a separate
                // constructor, unlike the interstitial adapter.
                mLoader = new ay(mContext, mAdPositionId, placementId, "", true);
            } else {
                if (DEBUG) {
                    Log.d(TAG, "传入指定包名");
                }
                mLoader = new ay(mContext, mAdPositionId, placementId, pkg, true);
            }
            loadNativeAd();
        }

        private void loadNativeAd() {
            mLoader.loadAd(new SspNativeLoadListener() {
                @Override
                public void loadSuccess(SspNativeAdOrder order) {
                    if (DEBUG) {
                        Log.d(TAG, "loadSuccess: ");
                    }
                    succeed(order);
                }

                @Override
                public void loadFail(String message, int errCode) {

                    if (DEBUG) {
                        Log.d(TAG, "fail: message" + message + ", code = " + errCode);
                    }
                    // Mapped through MeiShuInit so that SSP codes become mediation error codes;
                    // the reason keeps the raw code and message.
                    fail(MeiShuInit.getErrorCode(errCode, message), "ssp:" + errCode + ":" + message);
                }
            });
        }

        @Override
        public BaseStaticNativeAd<SspNativeAdOrder> onHulkAdSucceed(SspNativeAdOrder ad) {
            mLoadAdBase.adId = ad.getAdId();
            // The wrapper is kept so that onHulkAdDestroy can release its image views.
            meiShuNativeAd = new MeiShuNativeAd(mContext, this, ad);
            return meiShuNativeAd;
        }

        @Override
        public void onHulkAdDestroy() {
            if (meiShuNativeAd != null) {
                meiShuNativeAd.onDestroy();
            }
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_NATIVE;
        }

        @Override
        public boolean onHulkAdError(MediationAdError error) {
            return false;
        }
    }

    public static class MeiShuNativeAd extends BaseStaticNativeAd<SspNativeAdOrder> {

        private SspNativeAdOrder mAdOrder;
        private Context mContext;
        private ImageView mAdIconView;
        private ImageView mBannerView;

        public MeiShuNativeAd(Context context, BaseNativeAdLoader<SspNativeAdOrder> loader, SspNativeAdOrder ad) {
            super(context, loader, ad);
            mAdOrder = ad;
            mContext = context;
        }

        @Override
        public void onPrepare(NativeAdPrepareParams nativeAdPrepareParams, List<View> list) {
            // The show call is reported even when the method returns early because of missing
            // parameters or an order.
            notifyCallShowAd();
            if (nativeAdPrepareParams == null || mAdOrder == null) {
                return;
            }
            if (nativeAdPrepareParams.adContainer == null) {
                return;
            }
            List<View> clickViewList = new ArrayList<>();

            // Hide the container's default content and drop a previously added view before adding the banner
            if (nativeAdPrepareParams.adContainer.getChildAt(0) != null) {
                nativeAdPrepareParams.adContainer.getChildAt(0).setVisibility(View.GONE);
            }

            if (nativeAdPrepareParams.adContainer.getChildAt(1) != null) {
                nativeAdPrepareParams.adContainer.removeViewAt(1);
            }
            // The container is forced visible because the banner would not show inside a hidden or
            // gone parent.
            if (nativeAdPrepareParams.adContainer.getVisibility() != View.VISIBLE) {
                nativeAdPrepareParams.adContainer.setVisibility(View.VISIBLE);
            }

            try {
                if (!TextUtils.isEmpty(mAdOrder.getImageUrl())) {

                    // A new ImageView is built on every prepare, so the removeView before addView
                    // only matters if the same instance is reused.
                    mBannerView = new ImageView(mContext);
                    mBannerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    mBannerView.setLayoutParams(layoutParams);
                    nativeAdPrepareParams.adContainer.removeView(mBannerView);
                    nativeAdPrepareParams.adContainer.addView(mBannerView);
                    // Loading depends on getMainImageUrl(), which is set by setContentNative,
                    // while the URL actually loaded comes from the order.
                    if (getMainImageUrl() != null) {
                        MediationImageLoader.loadImage(mContext, mAdOrder.getImageUrl(), mBannerView);
                    }
                    // The banner becomes clickable only when an image URL exists; otherwise the
                    // click list stays empty.
                    clickViewList.add(mBannerView);

                }


            } catch (Exception e) {
                if (DEBUG) {
                    Log.d(TAG, "onPrepare Exception = " + e.toString());
                    e.printStackTrace();
                }
            }

            mAdOrder.setEventListener(new SspNativeEventListener() {
                @Override
                public void onImpression() {
                    notifyAdImpressed();
                    if (DEBUG) {
                        Log.d(TAG, "show: ");
                    }

                }

                @Override
                public void onClick() {
                    if (DEBUG) {
                        Log.d(TAG, "click: ");
                    }
                    notifyAdClicked();
                }
            });
            // The listener is set before registration so that an impression fired during
            // registration is not missed.
            mAdOrder.registerViewForInteraction(nativeAdPrepareParams.adContainer, nativeAdPrepareParams.callToActionView, clickViewList);
        }

        @Override
        public void onDestroy() {
            if (mBannerView != null) {
                MediationImageLoader.recycle(mContext, mBannerView);
            }
            // mAdIconView is never assigned in this class, so this branch stays inert unless
            // something else sets it.
            if (mAdIconView != null) {
                MediationImageLoader.recycle(mContext, mAdIconView);
            }
        }

        @Override
        public void showDislikeDialog() {
        }

        @Override
        public void setContentNative(SspNativeAdOrder ad) {
            // The icon is hidden because the splash shows only the main image.
            new ContentBuilder(this, mBaseAdParameter)
                    .setBanner(false)
                    .setNative(true)
                    .setIconVisible(false)
                    .setMainImageVisible(true)
                    .setMainImage(ad.getImageUrl())
                    .build();
        }

        @Override
        public long getExpiredTime() {
            return 0;
        }
    }
}
