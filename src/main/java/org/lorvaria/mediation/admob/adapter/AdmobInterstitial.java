package org.lorvaria.mediation.admob.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ads.sdk.AbstractInterstitialAd;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.AdFormat;
import com.ads.sdk.InterstitialEventListener;
import com.ads.sdk.ManifestMetaData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.base.BaseCustomAdParameter;

/**
 * Mediation adapter that serves AdMob interstitials; each loadAd replaces the previous
 * AdmobStaticInterstitialAd, so destroy only reaches the latest one.
 */
public class AdmobInterstitial extends BaseCustomNetWork<BaseCustomAdParameter, InterstitialEventListener> {
    private AdmobStaticInterstitialAd mAdmobInterstitialAd;
    private static final String APP_ID = "com.google.android.gms.ads.APPLICATION_ID";
    private static final String TAG = "Hulk.AdmobInterstitial";
    public static final boolean DEBUG = false;

    @Override
    public void init(Context context) {
        super.init(context);
        try {
            // The app id comes from manifest metadata; when it is absent or empty, MobileAds is
            // not initialized here and loading still proceeds.
            String googleAppId = ManifestMetaData.getMetaData(context, APP_ID);
            if (!TextUtils.isEmpty(googleAppId)) {
            MobileAds.initialize(context,googleAppId);
            }
        } catch (Exception ee) {

        }
    }

    @Override
    public void destroy() {
        if (mAdmobInterstitialAd != null) {
            mAdmobInterstitialAd.destroy();
        }
    }

    @Override
    public boolean isSupport() {
        try {

            // Probing by reflection lets the adapter report itself unsupported when the Play
            // Services ads library is not on the classpath; a missing class throws rather than
            // returning null.
            Class adViewClass = Class.forName("com.google.android.gms.ads.InterstitialAd");

            if ( adViewClass != null) {
                return true;
            }

        } catch (Throwable ee) {


        }
        return false;
    }

    @Override
    public void loadAd(Context context, BaseCustomAdParameter networkParams,
            InterstitialEventListener interstitialEventListener) {
        // A new wrapper per call means an earlier ad loses its only reference here once a second
        // load starts.
        mAdmobInterstitialAd = new AdmobStaticInterstitialAd(context, networkParams, interstitialEventListener);
        mAdmobInterstitialAd.load();
    }

    @Override
    public String getSourceParseTag() {
        // Distinct parse tag for this format, while getSourceTag is shared with the banner adapter
        // as "ab".
        return "ab1";
    }

    @Override
    public String getSourceTag() {
        return "ab";
    }

    public static class AdmobStaticInterstitialAd extends AbstractInterstitialAd<InterstitialAd> {

        private InterstitialAd mInterstitialAd;
        private Handler uiHandler = new Handler(Looper.getMainLooper());

        public AdmobStaticInterstitialAd(Context context, BaseCustomAdParameter networkParams,InterstitialEventListener innerLoadAdapter) {
            super(context, networkParams,innerLoadAdapter);
        }

        @Override
        public boolean onHulkAdError(MediationAdError error) {
            return false;
        }

        @Override
        public void onHulkAdDestroy() {

        }

        @Override
        public void destroy() {

        }

        @Override
        public void show() {

            try {
                // Showing is posted to the main looper, so it runs asynchronously; calling show
                // before the load callback does nothing, because the ad is null or not yet loaded.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (mInterstitialAd != null) {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                        }

                    }
                });
            } catch (Exception e) {

            }

        }

        @Override
        public void onHulkAdLoad() {

            try {
                // The AdMob interstitial has to be created and loaded on the main thread
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // mInterstitialAd is assigned on the main thread only after this post
                        // runs, so isAdLoaded stays false until then.
                        mInterstitialAd = new InterstitialAd(mContext);
                        mInterstitialAd.setAdUnitId(mPlacementId);
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                notifyAdDismissed();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                // Map the AdMob error code onto the mediation error codes
                                ErrorCode adErrorCode = ErrorCode.UNSPECIFIED;
                                // Any code not listed, including unknown future codes, stays
                                // UNSPECIFIED.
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
                                    default:
                                        break;
                                }
                                MediationAdError restError = new MediationAdError(adErrorCode.code, adErrorCode.message);
                                fail(restError,restError.message);
                            }

                            @Override
                            public void onAdLeftApplication() {
                                // Leaving the application is the only signal treated as a click
                                // for interstitials.
                                notifyAdClicked();
                            }

                            @Override
                            public void onAdOpened() {
                                notifyAdDisplayed();
                            }

                            @Override
                            public void onAdLoaded() {
                                // The loaded ad is handed back as the response; onHulkAdSucceed
                                // returns this wrapper instead of a separate object.
                                succeed(mInterstitialAd);
                            }
                        });

                        AdRequest.Builder builder = new AdRequest.Builder();

                        // A plain request with no targeting or test-device settings.
                        mInterstitialAd.loadAd(builder.build());
                    }
                });
            } catch (Exception e) {

            }

        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_INTERSTITIAL;
        }

        public void setContentAd(InterstitialAd contentAd) {

        }

        @Override
        public boolean isAdLoaded() {
            // Safe to poll from any thread before the posted load has run, since a null ad reads
            // as not loaded.
            return mInterstitialAd != null && mInterstitialAd.isLoaded();
        }

        @Override
        public AbstractInterstitialAd<InterstitialAd> onHulkAdSucceed(InterstitialAd response) {
            return this;
        }
    }
}
