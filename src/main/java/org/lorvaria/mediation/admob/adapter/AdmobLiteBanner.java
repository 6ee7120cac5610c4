package org.lorvaria.mediation.admob.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.AdFormat;
import com.ads.sdk.AdLoadBase;
import com.ads.sdk.AdLoadListener;
import com.ads.sdk.BaseNativeAdLoader;
import com.ads.sdk.BaseStaticNativeAd;
import com.ads.sdk.NativeAdPrepareParams;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;

/**
 * Mediation adapter that serves AdMob 320x50 banners through the native-ad loader pipeline.
 */
public class AdmobLiteBanner extends BaseCustomNetWork<AdLoadBase, AdLoadListener> {


    private static final String TAG = "Hulk.AdmobLiteBanner";
    private static final boolean DEBUG = false;

    @Override
    public void init(Context context) {
        super.init(context);


    }

    @Override
    public boolean isSupport() {
        try {

            Class adViewClass = Class.forName("com.google.android.gms.ads.AdView");

            Class adRequestClass = Class.forName("com.google.android.gms.ads.AdRequest");

            if (adViewClass != null && adRequestClass != null) {
                return true;
            }

        } catch (Throwable ee) {


        }
        return false;
    }


    @Override
    public void loadAd(Context context, AdLoadBase adLoadParams, AdLoadListener adLoadListener) {
        // Each call builds an independent loader; the adapter keeps no reference, which is why
        // destroy has nothing to release.
        new AdmobBannerAdLoader(context, adLoadParams, adLoadListener).load();
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getSourceParseTag() {
        return "abln";
    }

    @Override
    public String getSourceTag() {
        return "ab";
    }

    public static class AdmobBannerAdLoader extends BaseNativeAdLoader<AdView> {
        private AdView mAdView;

        private boolean isLoadedBannerAd;

        private AdmobStaticBannerAd admobStaticBannerAd;

        public AdmobBannerAdLoader(Context context, AdLoadBase adLoadParams, AdLoadListener adLoadListener) {
            super(context, adLoadParams, adLoadListener);
        }


        @Override
        public boolean onHulkAdError(MediationAdError error) {
            return false;
        }

        @Override
        public void onHulkAdDestroy() {

        }

        /**
         * Unlike the interstitial, this runs on the caller's thread, so the caller must already be
         * on the main thread to create an AdView.
         */
        @Override
        public void onHulkAdLoad() {

            mAdView = new AdView(mContext);

            mAdView.setAdSize(AdSize.BANNER);

            mAdView.setAdUnitId(placementId);

            AdRequest.Builder builder = new AdRequest.Builder();

            mAdView.setAdListener(new AdListener() {
                private boolean clickReported;

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    // Later loads are banner refreshes: only re-layout the parent instead of reporting success again
                    if (isLoadedBannerAd) {

                        if (mAdView != null) {
                            ViewGroup parenGroup = (ViewGroup) mAdView.getParent();

                            if (parenGroup != null) {
                                parenGroup.requestLayout();
                            }

                        }

                        return;
                    }
                    // Set before succeed, so a refresh arriving during the success callback is
                    // still treated as a refresh.
                    isLoadedBannerAd = true;

                    succeed(mAdView);

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // Map the AdMob error code onto the mediation error codes
                    ErrorCode adErrorCode = ErrorCode.UNSPECIFIED;
                    // No default branch: unmapped codes keep UNSPECIFIED.
                    switch (i) {
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                            adErrorCode = ErrorCode.INTERNAL_ERROR;
                            break;
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                            adErrorCode = ErrorCode.NETWORK_INVALID_REQUEST;
                            break;
                        case AdRequest.ERROR_CODE_NO_FILL:
                            adErrorCode = ErrorCode.NETWORK_NO_FILL;
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            adErrorCode = ErrorCode.CONNECTION_ERROR;
                            break;
                    }
                    MediationAdError restError = new MediationAdError(adErrorCode.code, adErrorCode.message);
                    fail(restError,restError.message);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    clickReported = false;
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                    // admobStaticBannerAd exists only after onHulkAdSucceed, so clicks before
                    // success are dropped. A tap already reported by onAdOpened is not counted again.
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
            mAdView.loadAd(builder.build());
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_BANNER_320X50;
        }


        @Override
        public BaseStaticNativeAd<AdView> onHulkAdSucceed(AdView response) {
            // Kept so that listener callbacks can forward click events to the wrapper given to the
            // caller.
            admobStaticBannerAd = new AdmobStaticBannerAd(mContext, this, response);
            return admobStaticBannerAd;
        }
    }


    public static class AdmobStaticBannerAd extends BaseStaticNativeAd<AdView> {

        private AdView mAdView;
        private ViewGroup container;

        public AdmobStaticBannerAd(Context context, BaseNativeAdLoader<AdView> loader, AdView object) {
            super(context, loader, object);
            mAdView = object;
        }

        @Override
        public void showDislikeDialog() {


        }

        @Override
        public void onPrepare(NativeAdPrepareParams adPrepareParams, List<View> clickViewList) {

            try {

                // Only FrameLayout containers receive the banner; for any other container the call
                // is silently a no-op.
                if (adPrepareParams.adContainer != null) {

                    if (adPrepareParams.adContainer instanceof FrameLayout) {

                        container = adPrepareParams.adContainer;

                        // Clearing first makes the child-count check below always true, so any
                        // previous content is replaced.
                        container.removeAllViews();

                        if (container.getChildCount() == 0 && mAdView != null) {
                            // Detach the banner from any previous parent before adding it to the new container
                            ViewGroup viewGroup = ((ViewGroup) mAdView.getParent());

                            if (viewGroup != null) {
                                // A View may have only one parent; addView would throw if the
                                // banner were still attached elsewhere. This removes every sibling
                                // in that old parent too.
                                viewGroup.removeAllViews();
                            }

                            container.addView(mAdView);
                        }

                    }
                }
            } catch (Exception e) {

            }

        }

        @Override
        public void clear(View view) {
            super.clear(view);

            // A ViewGroup argument is emptied directly; otherwise the container remembered from
            // onPrepare is cleared.
            if (view != null && view instanceof ViewGroup) {

                ((ViewGroup) view).removeAllViews();
            } else {
                if (container != null) {
                    container.removeAllViews();
                }
            }

        }

        @Override
        public void onDestroy() {
            if (mAdView != null) {
                mAdView.destroy();
                mAdView = null;
            }
        }



        @Override
        public void setContentNative(AdView contentNative) {

            // Marks the banner with an ad label and turns off the framework's own click handling,
            // because AdView handles its own taps.
            new ContentBuilder(this, mBaseAdParameter).setBanner(true).setNative(false).setShowAdLabel(true).setClickable(false).build();

        }
    }
}
