package org.lorvaria.mediation.admob.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.sdk.AdFormat;
import com.ads.sdk.BaseNativeAdLoader;
import com.ads.sdk.BaseStaticNativeAd;
import com.ads.sdk.AdLoadListener;
import com.ads.sdk.AdLoadBase;
import com.ads.sdk.NativeAdPrepareParams;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;

public class AdmobBanner extends BaseCustomNetWork<AdLoadBase, AdLoadListener> {

    private static final String TAG = "Hulk.AdmobBanner";
    private static final boolean DEBUG = false;

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public boolean isSupport() {
        try {
            // Loaded reflectively so a build without the Google Mobile Ads classes reports
            // unsupported instead of failing with a linkage error; any Throwable counts as absent.
            Class adView = Class.forName("com.google.android.gms.ads.AdView");
            Class adRequest = Class.forName("com.google.android.gms.ads.AdRequest");

            return adView != null && adRequest != null;

        } catch (Throwable e) {

        }
        return false;
    }

    @Override
    public void loadAd(Context context, AdLoadBase adLoadParam, AdLoadListener adLoadListener) {
        new AdmobBannerAdLoader(context, adLoadParam, adLoadListener).load();
    }

    @Override
    public String getSourceParseTag() {
        return "abn";
    }

    @Override
    public String getSourceTag() {
        return "ab";
    }

    @Override
    public void destroy() {
    }

    /**
     * Loads an AdMob medium rectangle banner.
     */
    public static class AdmobBannerAdLoader extends BaseNativeAdLoader<AdView> {

        private AdView mAdView;

        private AdmobStaticBannerAd admobStaticBannerAd;

        private boolean isLoadedBannerAd;

        /**
         * Instantiates a new Admob banner ad loader.
         *
         * @param context       the context
         * @param adLoadBase    the ad load base
         * @param adLoadListener the ad load listener
         */
        public AdmobBannerAdLoader(Context context, AdLoadBase adLoadBase, AdLoadListener adLoadListener) {
            super(context, adLoadBase, adLoadListener);
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_BANNER_300X250;
        }

        @Override
        public void onHulkAdLoad() {
            this.mAdView = new AdView(this.mContext);
            this.mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);

            this.mAdView.setAdUnitId(this.placementId);

            AdRequest.Builder builder = new AdRequest.Builder();
            // Callbacks may reach admobStaticBannerAd before onHulkAdSucceed has built it, so
            // click forwarding checks for null.
            this.mAdView.setAdListener(new AdListener() {
                private boolean clickReported;

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // AdView fires onAdLoaded again on each refresh; succeed must run only once
                    // per loader, so later loads just re-layout the parent that already holds the
                    // banner.
                    if (isLoadedBannerAd) {
                        // Already delivered once: only re-layout the parent for the refreshed banner
                        if (mAdView != null) {
                            ViewGroup viewParent = (ViewGroup) mAdView.getParent();
                            if (viewParent != null) {
                                viewParent.requestLayout();
                            }
                        }
                        return;
                    }
                    // Set before succeed so that a callback arriving while succeed runs is treated
                    // as a refresh.
                    isLoadedBannerAd = true;
                    succeed(mAdView);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    ErrorCode errorCode;
                    // Maps AdMob integer error codes onto the shared ErrorCode set; any code not
                    // listed, including ones added by later SDKs, becomes UNSPECIFIED.
                    switch (i) {
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                            errorCode = ErrorCode.INTERNAL_ERROR;
                            break;
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                            errorCode = ErrorCode.NETWORK_INVALID_REQUEST;
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            errorCode = ErrorCode.CONNECTION_ERROR;
                            break;
                        case AdRequest.ERROR_CODE_NO_FILL:
                            errorCode = ErrorCode.NETWORK_NO_FILL;
                            break;

                        default:
                            errorCode = ErrorCode.UNSPECIFIED;
                    }

                    MediationAdError adError2 = new MediationAdError(errorCode.code, errorCode.message);
                    // The mapped code is passed both inside the error and as the explicit reason
                    // code.
                    fail(adError2, adError2.code);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    clickReported = false;
                }

                @Override
                public void onAdLeftApplication() {
                    // Leaving the app counts as a click only if opening an overlay has not already
                    // reported this tap.
                    super.onAdLeftApplication();
                    if (!clickReported && admobStaticBannerAd != null) {
                        admobStaticBannerAd.notifyAdClicked();
                    }
                    clickReported = false;
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (admobStaticBannerAd != null) {
                        admobStaticBannerAd.notifyAdClicked();
                    }
                    clickReported = true;
                }
            });

            this.mAdView.loadAd(builder.build());
        }

        /**
         * Returning false leaves error handling to the base loader.
         */
        @Override
        public boolean onHulkAdError(MediationAdError adError2) {
            return false;
        }

        @Override
        public void onHulkAdDestroy() {

        }

        @Override
        public BaseStaticNativeAd<AdView> onHulkAdSucceed(AdView adView) {
            admobStaticBannerAd = new AdmobStaticBannerAd(this.mContext,
                    this,
                    adView);
            return admobStaticBannerAd;
        }
    }

    /**
     * Wraps a loaded AdView as a banner ad.
     */
    public static class AdmobStaticBannerAd extends BaseStaticNativeAd<AdView> {

        private AdView mAdView;
        private ViewGroup container;

        /**
         * Instantiates a new Admob static banner ad.
         *
         * @param context    the context
         * @param loader     the loader
         * @param customObject the loaded ad view
         */
        public AdmobStaticBannerAd(Context context, BaseNativeAdLoader<AdView> loader, AdView customObject) {
            super(context, loader, customObject);

            this.mAdView = customObject;
        }

        @Override
        public void onPrepare(NativeAdPrepareParams nativeAdPrepareParams,
                List<View> nativeAdViewList) {

            // Exceptions during attachment are swallowed so a layout failure does not propagate to
            // the caller.
            try {
                // Only FrameLayout containers are accepted; any other container, or a null one,
                // leaves the banner unattached without error.
                if (nativeAdPrepareParams.adContainer != null
                        && nativeAdPrepareParams.adContainer instanceof FrameLayout) {
                    container = nativeAdPrepareParams.adContainer;
                    // The container is cleared first, so the child count check below always passes
                    // and the banner replaces whatever was shown before.
                    container.removeAllViews();
                    if (container.getChildCount() == 0 && mAdView != null) {
                        // A view can have only one parent, so the banner is detached from a
                        // previous container before being added; this also empties that old
                        // container of its other children.
                        ViewGroup viewParent = (ViewGroup) mAdView.getParent();
                        if (viewParent != null) {
                            viewParent.removeAllViews();
                        }
                        container.addView(mAdView);
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void clear(View view) {
            super.clear(view);
            // Clears the given view if it is a ViewGroup; otherwise falls back to the container
            // saved by onPrepare.
            if (view != null && view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                viewGroup.removeAllViews();
            } else if (container != null) {
                container.removeAllViews();
            }
        }

        @Override
        public void onDestroy() {
            if (mAdView != null) {
                mAdView.destroy();
            }
        }

        @Override
        public void showDislikeDialog() {

        }

        @Override
        public void setContentNative(AdView customObject) {
            // Marks this ad as a banner rather than a native ad; the built object is discarded, so
            // only the builder's effect on this ad matters.
            new BaseStaticNativeAd.ContentBuilder(this, mBaseAdParameter)
                    .setBanner(true)
                    .setNative(false)
                    .build();
        }
    }
}
