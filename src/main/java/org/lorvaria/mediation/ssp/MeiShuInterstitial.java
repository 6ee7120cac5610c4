package org.lorvaria.mediation.ssp;

import android.content.Context;
import android.text.TextUtils;

import com.ads.sdk.AdFormat;
import com.ads.sdk.SspAdConfig;
import com.ads.sdk.AbstractInterstitialAd;
import com.ads.sdk.InterstitialEventListener;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.core.base.BaseCustomAdParameter;
import org.lorvaria.mediation.core.base.AdLoadCallback;
import org.lorvaria.mediation.ssp.init.MeiShuInit;
import org.lorvaria.ssplib.LoadedInterstitialAd;
import org.lorvaria.ssplib.av;
import org.lorvaria.ssplib.SspInterstitialAd;
import org.lorvaria.ssplib.SspInterstitialEventListener;
import org.lorvaria.ssplib.SspInterstitialLoadListener;

/**
 * Interstitial adapter that keeps the last ad it loaded, so destroy() only reaches the most recent
 * one.
 */
public class MeiShuInterstitial extends BaseCustomNetWork {
    public static final String TAG = "MeiShuInterstitial";
    public static final boolean DEBUG = false;
    private MeiShuStaticInterstitialAd interstitialAd;

    @Override
    public void loadAd(Context context, BaseAdParameter adParams, final AdLoadCallback customNativeEventListener) {
        // The casts assume the caller passes a BaseCustomAdParameter and an InterstitialEventListener;
        // any other type throws ClassCastException here.
        loadAd(context, (BaseCustomAdParameter) adParams, (InterstitialEventListener) customNativeEventListener);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // SSP initialisation runs before any load, so ads are never requested from an
        // uninitialised library.
        MeiShuInit.getInstance(context).initSsp();
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public boolean isSupport() {
        boolean isCustomAdapterExist = false;

        try {
            // The adapter counts as supported only if this class can be loaded; any Throwable,
            // including linkage errors, yields false.
            Class<?> tempClass = Class.forName("org.lorvaria.ssplib.av");
            if (tempClass != null) {
                isCustomAdapterExist = true;
            }
        } catch (Throwable ignore) {
        }
        return isCustomAdapterExist;
    }

    public void loadAd(Context context, BaseCustomAdParameter mAdParams, InterstitialEventListener listener) {
        // Each call replaces the previous ad without destroying it.
        interstitialAd = new MeiShuStaticInterstitialAd(context, mAdParams, listener);
        interstitialAd.load();

    }

    @Override
    public String getSourceTag() {
        return "ssp";
    }

    @Override
    public String getSourceParseTag() {
        return "ssp1";
    }

    public static class MeiShuStaticInterstitialAd extends AbstractInterstitialAd<SspInterstitialAd> {

        private av interstitialAdLoader;
        private SspInterstitialAd interstitialAd;
        private Context mContext;
        private boolean isLoaded;

        public MeiShuStaticInterstitialAd(Context context, BaseCustomAdParameter adParams, InterstitialEventListener listener) {
            super(context, adParams, listener);
            this.mContext = context;
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_INTERSTITIAL;
        }

        @Override
        public void onHulkAdLoad() {
            // An empty or null placement fails at once with PLACEMENTID_EMPTY and no loader is
            // created.
            if (TextUtils.isEmpty(getPlacementID())) {
                MediationAdError error = new MediationAdError(ErrorCode.PLACEMENTID_EMPTY.code, ErrorCode.PLACEMENTID_EMPTY.message);
                fail(error, error.message);
                return;
            }

            String pkg = SspAdConfig.getInstance(mContext).getTargetPackageName(getPlacementID());

            // With no target package configured for the placement, the loader is built without a
            // package argument.
            if (TextUtils.isEmpty(pkg)) {
                interstitialAdLoader = new av(mContext, mBaseAdParameter.adPositionId, getPlacementID());
            } else {
                interstitialAdLoader = new av(mContext, mBaseAdParameter.adPositionId, getPlacementID(), pkg);
            }
            loadInterstitial();
        }

        private void loadInterstitial() {
            interstitialAdLoader.loadAd(new SspInterstitialLoadListener() {
                @Override
                public void loadSuccess(final LoadedInterstitialAd ad) {
                    // isLoaded is set before succeed() so that anything succeed() triggers already
                    // sees the ad as loaded.
                    isLoaded = true;
                    interstitialAd = ad;
                    succeed(ad);
                    // The title, description and image URL are copied only when ad info exists;
                    // otherwise the parameter keeps its earlier values.
                    if (mBaseAdParameter != null && ad.getAdInfo() != null) {
                        mBaseAdParameter.adTitle = ad.getAdInfo().getTitle();
                        mBaseAdParameter.adDescription = ad.getAdInfo().getDescription();
                        mBaseAdParameter.adImageUrl = ad.getAdInfo().getImageUrl();
                    }
                    ad.setEventListener(new SspInterstitialEventListener() {
                        @Override
                        public void onImpression() {
                            notifyAdDisplayed();
                        }

                        @Override
                        public void onClick() {
                            notifyAdClicked();
                        }

                        @Override
                        public void onClose() {
                            notifyAdDismissed();
                        }
                    });
                }

                @Override
                public void loadFail(String message, int code) {
                    isLoaded = false;
                    // The failure reason has the form "ssp:<code>:<message>", for example
                    // "ssp:3:timeout".
                    fail(MeiShuInit.getErrorCode(code, message), "ssp:" + code + ":" + message);
                }
            });
        }

        @Override
        public AbstractInterstitialAd<SspInterstitialAd> onHulkAdSucceed(SspInterstitialAd ad) {
            // Assumes mBaseAdParameter is non-null here, unlike the guarded copy in loadSuccess.
            mBaseAdParameter.adId = ad.getAdId();

            return this;
        }

        @Override
        public void onHulkAdDestroy() {
            if (interstitialAdLoader != null) {
                interstitialAdLoader.destroy();
            }
        }

        @Override
        public boolean onHulkAdError(MediationAdError error) {
            // Returning false leaves error handling to the base class.
            return false;
        }

        @Override
        public boolean isAdLoaded() {
            return isLoaded;
        }

        @Override
        public void show() {
            notifyCallShowAd();
            // interstitialAd is assigned only in loadSuccess, so calling show() before a
            // successful load throws NullPointerException.
            interstitialAd.show();
        }

        @Override
        public long getExpiredTime() {
            // An expiry of zero is passed to the base class unchanged.
            return 0;
        }

        @Override
        public void setContentAd(SspInterstitialAd content) {
        }
    }
}
