package org.lorvaria.mediation.kwad.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ads.sdk.AbstractAd;
import com.ads.sdk.ActivityTracker;
import com.ads.sdk.AdvertiserInfo;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.AdEventListener;
import com.ads.sdk.AdFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.lang.ref.WeakReference;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.kwad.adapter.util.Converts;
import org.lorvaria.mediation.openapi.RewardItem;

/**
 * Adapter for Kwad rewarded video; it keeps the last loaded ad so destroy can release it.
 */
public class KwadRewardAd extends BaseCustomNetWork<BaseAdParameter, AdEventListener> {

    private KwadStaticRewardAd kwadStaticRewardAd;
    private static final String TAG = "Hulk.KwadRewardAd";
    private static final boolean DEBUG = false;

    public KwadRewardAd() {

    }


    @Override
    public void loadAd(Context context, BaseAdParameter adLoadBase, AdEventListener adLoadListener) {
        // Each load replaces the previous wrapper, so destroy only reaches the most recent one.
        kwadStaticRewardAd = new KwadStaticRewardAd(context, adLoadBase, adLoadListener);
        kwadStaticRewardAd.load();
    }


    @Override
    public String getSourceTag() {
        return "kw";
    }

    @Override
    public void destroy() {
        if (kwadStaticRewardAd != null) {
            kwadStaticRewardAd.destroy();
        }
    }

    /**
     * check whether this custom is supported
     */
    @Override
    public boolean isSupport() {
        boolean support = false;
        try {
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
        return "kwr";
    }


    /**
     * Holds the loaded KsRewardVideoAd and shows it on the top activity from the main thread.
     */
    public static class KwadStaticRewardAd extends AbstractAd<KsRewardVideoAd> {

        private KsRewardVideoAd ksRewardVideoAd;
        /**
         * Both loading and showing are posted to the main looper, so SDK calls and callbacks start
         * on the UI thread whatever thread called in.
         */
        private Handler uiHandler = new Handler(Looper.getMainLooper());

        public KwadStaticRewardAd(Context context, BaseAdParameter adparam, AdEventListener adListener) {
            super(context, adparam, adListener);
        }

        @Override
        public AdvertiserInfo getResolveAdData() {
            if (mResolveAdData == null) {

                mResolveAdData = KwadInitHelper.getKwadRewardVideoAdAdvertiserInfo(ksRewardVideoAd, mBaseAdParameter);
            }
            return mResolveAdData;
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return  AdFormat.TYPE_REWARD;
        }

        @Override
        public void onHulkAdLoad() {

            // If the SDK is not ready, initialization is started but this load still fails
            // immediately.
            if (!KwadSdk.isKwInit()) {
                KwadSdk.init(mContext);

                MediationAdError adError2 =
                        new MediationAdError(ErrorCode.KW_SDK_NOT_INIT
                                .errorCode, ErrorCode.KW_SDK_NOT_INIT
                                .errorMessage);
                fail(adError2, adError2.message);

                return;
            }
            try {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {


                        // Long.valueOf throws for a null or non-numeric placement id. It runs
                        // inside the posted Runnable, so the outer try does not catch it; it is
                        // caught here and reported as a failure.
                        KsScene scene;
                        try {
                            scene = new KsScene.Builder(Long.valueOf(mPlacementId)).adNum(1).build();
                        } catch (NumberFormatException e) {
                            MediationAdError adError =
                                    new MediationAdError
                                            (ErrorCode.NETWORK_NO_FILL.errorCode,
                                                    ErrorCode.NETWORK_NO_FILL.errorMessage);
                            fail(adError, ErrorCode.NETWORK_NO_FILL.errorCode);
                            return;
                        }
                        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager
                                .RewardVideoAdListener() {
                            @Override
                            public void onError(int i, String s) {
                                MediationAdError adError = Converts.convertErrorCode(i, s);
                                fail(adError, "kw:" + i + ":" + s);

                            }

                            @Override
                            public void onRequestResult(int i) {

                            }

                            @Override
                            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                                if (adList != null && adList.size() > 0) {
                                    ksRewardVideoAd = adList.get(0);

                                    if (mBaseAdParameter != null) {
                                        // The eCPM is stored on the request parameters before
                                        // succeed so it is available when success is handled.
                                        mBaseAdParameter.cost = ksRewardVideoAd.getECPM();
                                    }
                                    succeed(ksRewardVideoAd);
                                } else {
                                    MediationAdError adError =
                                            new MediationAdError
                                                    (ErrorCode.NETWORK_NO_FILL.errorCode,
                                                            ErrorCode.NETWORK_NO_FILL.errorMessage);
                                    fail(adError, ErrorCode.NETWORK_NO_FILL.errorCode);
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {

            }

        }

        @Override
        public boolean isAdLoaded() {

            // Loaded means an ad is present and the SDK still reports it as usable; it can become
            // false later without any new callback.
            return ksRewardVideoAd != null && ksRewardVideoAd.isAdEnable();
        }

        @Override
        public void show() {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Show is silently ignored when no usable ad exists; no error is reported in
                    // that case.
                    if (!isAdLoaded()) {
                        return;
                    }
                    // The SDK needs an Activity to present the video, so a missing top activity is
                    // reported as a failure instead of showing.
                    WeakReference<Activity> activityWeakRef = ActivityTracker.getInstance()
                            .getTopActivity();

                    if (activityWeakRef == null || activityWeakRef.get() == null) {
                        MediationAdError adError = new MediationAdError(ErrorCode
                                .ACTIVITY_EMPTY.errorCode, ErrorCode
                                .ACTIVITY_EMPTY.errorMessage);
                        fail(adError, ErrorCode.ACTIVITY_EMPTY.errorCode);
                        return;
                    }
                    // The listener is set right before each show so callbacks go to this wrapper's
                    // notify methods.
                    ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            notifyAdClicked();
                        }

                        @Override
                        public void onPageDismiss() {
                            notifyAdDismissed();
                        }

                        @Override
                        public void onVideoPlayStart() {

                            notifyAdDisplayed();
                        }

                        @Override
                        public void onVideoPlayEnd() {

                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {

                        }

                        @Override
                        public void onRewardVerify() {

                            // The reward is granted only on the SDK's verify callback, not on play
                            // end, and it carries a default RewardItem.
                            notifyRewarded(new RewardItem());
                        }
                    });
                    notifyCallShowAd();
                    ksRewardVideoAd.showRewardVideoAd(activityWeakRef.get(), null);
                }
            });


        }

        @Override
        public AbstractAd<KsRewardVideoAd> onHulkAdSucceed(KsRewardVideoAd data) {
            // The wrapper itself is the ad returned to the mediation layer; the loaded data is
            // already kept in ksRewardVideoAd.
            return this;
        }

        @Override
        public boolean onHulkAdError(MediationAdError adError) {
            return false;
        }

        @Override
        public void setContentAd(KsRewardVideoAd ksRewardVideoAd) {

        }

        @Override
        public void onHulkAdDestroy() {

        }
    }


}
