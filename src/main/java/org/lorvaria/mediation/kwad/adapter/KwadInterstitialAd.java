package org.lorvaria.mediation.kwad.adapter;

import android.app.Activity;
import android.content.Context;

import com.ads.sdk.AbstractInterstitialAd;
import com.ads.sdk.CurrentActivityHolder;
import com.ads.sdk.AdvertiserInfo;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.AdFormat;
import com.ads.sdk.InterstitialEventListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.ref.WeakReference;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomAdParameter;
import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.kwad.adapter.util.Converts;

/**
 * 快手插屏广告加载
 */
public class KwadInterstitialAd extends BaseCustomNetWork<BaseCustomAdParameter, InterstitialEventListener> {

    private static final String TAG = "Hulk.KwadInterstitialAd";
    private static final boolean DEBUG = false;

    private KwadStaticInterstitialAd kwadStaticInterstitialAd;

    @Override
    public void loadAd(Context mContext, BaseCustomAdParameter mBaseAdParameter, InterstitialEventListener InterstitialEventListener) {
        // Each load replaces the previous wrapper, so destroy() reaches only the most recent one.
        kwadStaticInterstitialAd = new KwadStaticInterstitialAd(mContext, mBaseAdParameter, InterstitialEventListener);
        kwadStaticInterstitialAd.load();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        KwadSdk.init(context);
    }

    @Override
    public void destroy() {
        if (kwadStaticInterstitialAd != null) {
            kwadStaticInterstitialAd.destroy();
        }
    }

    @Override
    public boolean isSupport() {
        try {
            // Catching Throwable also covers linkage errors, not just ClassNotFoundException, when
            // the SDK classes are absent or broken.
            Class.forName("com.kwad.sdk.api.KsAdSDK");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public String getSourceTag() {
        return "kw";
    }

    @Override
    public String getSourceParseTag() {
        return "kw1";
    }

    public static class KwadStaticInterstitialAd extends AbstractInterstitialAd<KsFullScreenVideoAd> {

        private KsFullScreenVideoAd ksFullScreenVideoAd;

        public KwadStaticInterstitialAd(Context context, BaseCustomAdParameter BaseCustomAdParameter, InterstitialEventListener InterstitialEventListener) {
            super(context, BaseCustomAdParameter, InterstitialEventListener);

        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_INTERSTITIAL;
        }

        @Override
        public AdvertiserInfo getResolveAdData() {
            // 广告数据由KwadInitHelper自行解析
            if (mResolveAdData == null) {
                // Parsed lazily and cached. A null result is not cached, so a call before the ad
                // has loaded, or after a failed parse, retries on the next call.
                mResolveAdData = KwadInitHelper.getKwadInterstitialAdvertiserInfo(ksFullScreenVideoAd, mBaseAdParameter);
            }
            return mResolveAdData;
        }

        @Override
        public void onHulkAdLoad() {
            // Starts initialisation but fails this request immediately. A later load can succeed
            // once init has completed.
            if (!KwadSdk.isKwInit()) {
                //没有初始化，再次初始化，本次跳过
                KwadSdk.init(mContext);
                MediationAdError adError = new MediationAdError(ErrorCode.KW_SDK_NOT_INIT.code, ErrorCode.KW_SDK_NOT_INIT.message);
                fail(adError, adError.code);
                return;
            }

            try {
                // mPlacementId must parse as a long. The exception otherwise lands in the catch
                // below. adNum(1) requests a single ad.
                KsScene scene = new KsScene.Builder(Long.valueOf(mPlacementId)).adNum(1).build();
                KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        MediationAdError adError = Converts.convertErrorCode(i, s);
                        fail(adError, "kw:" + i + ":" + s);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                        if (list != null && list.size() > 0) {
                            // Only the first returned ad is kept.
                            ksFullScreenVideoAd = list.get(0);
                            if (mBaseAdParameter != null) {
                                // The loaded ad's eCPM is carried on the parameter's templateType
                                // field.
                                mBaseAdParameter.templateType = ksFullScreenVideoAd.getECPM();
                            }
                            succeed(ksFullScreenVideoAd);
                        } else {
                            // An empty or null list is reported as no fill.
                            MediationAdError adError = new MediationAdError(ErrorCode.NETWORK_NO_FILL.code, ErrorCode.NETWORK_NO_FILL.message);
                            fail(adError, ErrorCode.NETWORK_NO_FILL.code);
                        }
                    }

                    @Override
                    public void onRequestResult(int i) {

                    }
                });
            } catch (Exception e) {
                MediationAdError adError = new MediationAdError(ErrorCode.NETWORK_NO_FILL.code, ErrorCode.NETWORK_NO_FILL.message);
                fail(adError, "kw:" + e.getMessage());
            }
        }

        @Override
        public void onHulkAdDestroy() {
        }

        @Override
        public AbstractInterstitialAd<KsFullScreenVideoAd> onHulkAdSucceed(KsFullScreenVideoAd object) {
            return this;
        }

        @Override
        public void setContentAd(KsFullScreenVideoAd object) {

        }

        @Override
        public boolean onHulkAdError(MediationAdError error) {
            return false;
        }

        @Override
        public boolean isAdLoaded() {
            // Requires both a loaded ad and isAdEnable() returning true.
            return ksFullScreenVideoAd != null && ksFullScreenVideoAd.isAdEnable();
        }

        @Override
        public void show() {
            // When no ad is loaded, show() does nothing and reports nothing.
            if (isAdLoaded()) {

                WeakReference<Activity> activityRef = CurrentActivityHolder.getInstance().getActivityRef();
                // The weak reference may be cleared, so a live Activity is checked before showing.
                if (activityRef == null || activityRef.get() == null) {
                    MediationAdError adError = new MediationAdError(ErrorCode.ACTIVITY_EMPTY.code, ErrorCode.ACTIVITY_EMPTY.message);
                    fail(adError, ErrorCode.ACTIVITY_EMPTY.code);
                    return;
                }
                // Installed before showing so that start, click and dismiss are all captured.
                // Display is reported at video start, not at the show call.
                ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onPageDismiss() {
                        notifyAdDismissed();
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                    }

                    @Override
                    public void onVideoPlayEnd() {
                    }

                    @Override
                    public void onVideoPlayStart() {
                        notifyAdDisplayed();
                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onAdClicked() {
                        notifyAdClicked();
                    }
                });
                // Called before showFullScreenVideoAd, so the show attempt is recorded ahead of
                // any callbacks from the SDK.
                notifyCallShowAd();
                ksFullScreenVideoAd.showFullScreenVideoAd(activityRef.get(), null);

            }
        }
    }
}
