package org.lorvaria.mediation.kwad.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ads.sdk.AdvertiserInfo;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.AdFormat;
import com.ads.sdk.RewardAd;
import com.ads.sdk.AdListener;
import com.ads.sdk.SplashAdResult;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.core.base.AdLoadCallback;
import org.lorvaria.mediation.kwad.R;
import org.lorvaria.mediation.kwad.adapter.util.Converts;

/**
 * 快手开屏
 */

public class KwadSplashAd extends BaseCustomNetWork {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final boolean DEBUG = false;

    private static final String TAG = "Hulk.KwadSplashAd";

    private KwadStaticSplashAd mSplashAd;

    @Override
    public void init(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7191, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.init(context);
        KwadSdk.init(context);
    }

    @Override
    public void destroy() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7192, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(mSplashAd != null) {
            mSplashAd.destroy();
        }
    }

    @Override
    public boolean isSupport() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7193, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
            return true;
        } catch (Throwable ignore) {
        }
        return false;
    }

    @Override
    public String getSourceParseTag() {
        return "kws";
    }

    @Override
    public String getSourceTag() {
        return "kw";
    }

    @Override
    public void loadAd(Context context, BaseAdParameter adParameter, AdLoadCallback loadListener) {

        if (PatchProxy.proxy(new Object[]{context, adParameter, loadListener}, this, changeQuickRedirect, false, 7195, new Class[]{Context.class, BaseAdParameter.class, AdLoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        loadAd(context, (SplashAdResult) adParameter, (AdListener) loadListener);
    }

    public void loadAd(Context context, SplashAdResult samResult, AdListener samListener) {
        if (PatchProxy.proxy(new Object[]{context, samResult, samListener}, this, changeQuickRedirect, false, 7194, new Class[]{Context.class, SplashAdResult.class, AdListener.class}, Void.TYPE).isSupported) {
            return;
        }
        mSplashAd = new KwadStaticSplashAd(context, samResult, samListener);
        mSplashAd.load();
    }

    public static class KwadStaticSplashAd extends RewardAd<KsSplashScreenAd> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private KsSplashScreenAd splashAd;
        private static final int AD_TIMEOUT = 3000;

        private boolean isAdLoad = false;
        private boolean isAdSkip = false;

        public KwadStaticSplashAd(Context context, SplashAdResult samResult, AdListener samListener) {
            super(context, samResult, samListener);
            this.mContext = context;
        }

        @Override
        public AdvertiserInfo getResolveAdData() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7256, new Class[0], AdvertiserInfo.class);
            if (result.isSupported) {
                return (AdvertiserInfo) result.result;
            }
            if (mResolveAdData == null) {
                mResolveAdData = KwadInitHelper.getKwadSplashScreenAdAdvertiserInfo(splashAd,mBaseAdParameter);
            }
            return mResolveAdData;
        }
        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_SPLASH;
        }

        public RewardAd<KsSplashScreenAd> onHulkAdSucceed(KsSplashScreenAd kuaiShouAd) {
            return this;
        }

        @Override
        public void setContentAd(KsSplashScreenAd ad) {
        }

        @Override
        public void onHulkAdLoad() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7257, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // If the SDK is not up, this load fails at once while init is started for the next
            // request; no load is queued behind it.
            if (!KwadSdk.isKwInit()) {
                KwadSdk.init(mContext);
                MediationAdError adError = new MediationAdError(ErrorCode.KW_SDK_NOT_INIT.code, ErrorCode.KW_SDK_NOT_INIT.message);
                fail(adError, adError.message);
                return;
            }
            // 此处传入placementId， pos_id, 确认代码位即可
            long adPosId;
            try {
                // The placement id must parse as a long, for example "5000001" becomes 5000001L. A
                // non-numeric or null id fails with AD_UNITID_EMPTY rather than throwing.
                adPosId = Long.parseLong(mPlacementId);
            } catch (NumberFormatException e) {
                MediationAdError adError = new MediationAdError(ErrorCode.AD_UNITID_EMPTY.code, ErrorCode.AD_UNITID_EMPTY.message);
                fail(adError, adError.message);
                return;
            }
            KsScene scene = new KsScene.Builder(adPosId).build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onError(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 7188, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    MediationAdError hulkAdError = Converts.convertErrorCode(code, msg);
                    // The reported message keeps the raw SDK code, for example code 40003 with msg
                    // "no ad" gives "kw:40003:no ad".
                    KwadStaticSplashAd.this.fail(hulkAdError, "kw:" + code + ":" + msg);
                }

                @Override
                public void onRequestResult(int adNumber) {
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                    if (PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 7189, new Class[]{KsSplashScreenAd.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The ad is stored before succeed() so getResolveAdData and the ecpm write can
                    // use it; isAdLoad is set only after succeed() returns.
                    splashAd = ad;
                    if(mBaseAdParameter!=null)
                        mBaseAdParameter.cost = splashAd.getECPM();
                    succeed(ad);
                    isAdLoad = true;
                }
            });
        }

        @Override
        public boolean isAdLoaded() {
            // Both checks are needed: isAdLoad alone would be true for a stale flag, and splashAd
            // alone is set before succeed() has run.
            return isAdLoad && splashAd != null;
        }

        @Override
        public long getExpiredTime() {
            // 1000 * 60 * 60 * 3 = 10,800,000 ms, so a cached splash ad expires after three hours.
            return 1000*60*60*3;
        }

        //广告请求完成后，可以通过fragment接口获取fragment，添加到视图内
        @Override
        public void show(ViewGroup container) {
            if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 7258, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null container shows nothing and sends no callbacks at all, not even a skip.
            if (container == null) {
                return;
            }
            // The show call is reported before any view work, so it is counted even when the
            // fragment cannot be attached below.
            notifyCallShowAd();
            container.removeAllViews();
            // This assumes a loaded ad; splashAd is null if show runs before onSplashScreenAdLoad.
            Fragment fragment = splashAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                public ChangeQuickRedirect changeQuickRedirect;
                // This records that the user pressed skip, so the end-of-show event that follows
                // is not also reported as a time-over.
                boolean isSkipClicked = false;
                @Override
                public void onAdClicked() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7143, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    notifyAdClicked();
                }

                @Override
                public void onAdShowError(int code, String msg) {
                    if(PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 7144, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A show error is reported as a skip, so the host closes the splash the same
                    // way for both.
                    notifyAdSkip();
                }

                @Override
                public void onAdShowEnd() {
                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7145, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // A skipped ad must not also fire time-over; notifyAdSkip has already been
                    // sent for it.
                    if (isSkipClicked) {
                        return;
                    }
                    notifyAdTimeOver();
                }

                @Override
                public void onAdShowStart() {
                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7146, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    notifyAdDisplayed();
                }

                @Override
                public void onSkippedAd() {
                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7147, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    isSkipClicked = true;
                    notifyAdSkip();
                }
            });
            if(fragment != null){
                //通过FragmentManager，add函数，将fragment添加到activity里
                if (container.getContext() instanceof FragmentActivity) {
                    FragmentManager fragmentManager = ((FragmentActivity) container.getContext()).getSupportFragmentManager();
                    // A fragment transaction needs a real view id. A container without one (-1) is
                    // given the module's fixed id first.
                    if (container.getId() == -1){
                        container.setId(R.id.ke_splash_container);
                    }
                    // This uses commitAllowingStateLoss so the ad can still be attached after the
                    // activity has saved its state, at the cost of that transaction possibly being
                    // lost on restore.
                    fragmentManager.beginTransaction().add(container.getId(), fragment).commitAllowingStateLoss();
                } else {
                    // Only a FragmentActivity can host the fragment. Any other context closes the
                    // splash as a skip instead of failing.
                    notifyAdSkip();
                }
            } else {
                notifyAdSkip();
            }
        }

        @Override
        public boolean onHulkAdError(MediationAdError hulkAdError) {
            return false;
        }

        @Override
        public boolean isAllowAddCache() {
            return true;
        }

        @Override
        public void onHulkAdDestroy() {

        }
    }
}
