package org.lorvaria.mediation.baidu.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.ads.sdk.AdFormat;
import com.ads.sdk.AbstractInterstitialAd;
import com.ads.sdk.InterstitialEventListener;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.base.AdLoadCallback;
import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.core.base.BaseCustomAdParameter;

/**
 * Adapter that plugs the Baidu full-screen video format into the mediation layer as an
 * interstitial; it holds only the most recent ad object created by loadAd.
 */
public class BaiduInterstitialFullScreenAd extends BaseCustomNetWork {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "Hulk.BaiduInterstitialFullScreenAd";

    private static final boolean DEBUG = false;

    @Override
    public String getSourceTag() {
        return "bd";
    }

    private BaiduStaticInterstitialAd mBaiduStaticInterstitialAd = null;

    @Override
    public String getSourceParseTag() {
        return "bdfv";
    }

    @Override
    public void loadAd(Context context, BaseAdParameter localExtra, AdLoadCallback customEventNativeListener) {
        // When a Robust patch is installed for this method the proxy handles the call and the
        // original body is skipped; the same guard opens most methods here.
        if (PatchProxy.proxy(new Object[]{context, localExtra, customEventNativeListener}, this, changeQuickRedirect, false, 6333, new Class[]{Context.class, BaseAdParameter.class, AdLoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The casts assume the caller passes interstitial parameter and listener types; any other
        // type throws ClassCastException before a load starts.
        loadAd(context, (BaseCustomAdParameter) localExtra, (InterstitialEventListener) customEventNativeListener);
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6329, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.init(context);
        BaiduInitHelper.init(context);
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the last loaded ad is destroyed, because each loadAd call replaces the field and an
        // earlier instance is no longer reachable from here.
        if (mBaiduStaticInterstitialAd != null) {
            mBaiduStaticInterstitialAd.destroy();
        }
    }

    /**
     * 判断百度全屏视频广告 SDK 类是否存在。
     */
    @Override
    public boolean isSupport() {
        // A patch may supply the answer directly, so the class lookup below runs only when no
        // patch handles the call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6331, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean isSupport = false;
        // Any Throwable, including NoClassDefFoundError when the SDK is absent, is swallowed so
        // that a missing SDK reports false instead of crashing.
        try {
            if (Class.forName("com.baidu.mobads.sdk.api.FullScreenVideoAd") != null) {
                isSupport = true;
            }
        } catch (Throwable e) {
        }
        return isSupport;
    }

    public void loadAd(Context context,
                       BaseCustomAdParameter loadParameter,
                       InterstitialEventListener interstitialEventListener) {
        if (PatchProxy.proxy(new Object[]{context, loadParameter, interstitialEventListener}, this, changeQuickRedirect, false, 6332, new Class[]{Context.class, BaseCustomAdParameter.class, InterstitialEventListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every call builds a fresh wrapper, so calling it again replaces the previous ad without
        // destroying it.
        mBaiduStaticInterstitialAd = new BaiduStaticInterstitialAd(context, loadParameter, interstitialEventListener);
        mBaiduStaticInterstitialAd.load();
    }

    public static class BaiduStaticInterstitialAd extends AbstractInterstitialAd {

        public static ChangeQuickRedirect changeQuickRedirect;
        private FullScreenVideoAd mFullScreenVideoAd;
        /**
         * True only between onAdLoaded and the next show or load; this is the sole source for
         * isAdLoaded().
         */
        private boolean isAdLoaded;

        public void setContentAd(FullScreenVideoAd contentAd) {
        }

        public AbstractInterstitialAd<FullScreenVideoAd> onHulkAdSucceed(FullScreenVideoAd mTTAd) {
            this.mFullScreenVideoAd = mTTAd;
            return this;
        }

        @Override
        public boolean onHulkAdError(MediationAdError error) {
            return false;
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_INTERSTITIAL;
        }

        @Override
        public long getExpiredTime() {
            // Cached ads expire after 30 minutes: 1000 ms × 60 × 30 = 1,800,000 ms.
            return 1000 * 60 * 30;
        }

        private void sendFail() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6334, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // A missing app key is reported with the SDK-not-initialised error code.
            MediationAdError adError = new MediationAdError(ErrorCode.AD_SDK_NOT_INIT.code, ErrorCode.AD_SDK_NOT_INIT.message);
            fail(adError, adError.code);
        }


        @Override
        public void onHulkAdLoad() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6335, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Without an app key the SDK cannot start, so the load fails before any init attempt
            // is made.
            if (TextUtils.isEmpty(BaiduInitHelper.getAppKey(mContext))) {
                sendFail();
                return;
            }
            // Initialisation is retried lazily here in case init() was skipped or has not yet
            // succeeded.
            if (!BaiduInitHelper.getInitStatus()) {
                BaiduInitHelper.init(mContext);
            }

            if (TextUtils.isEmpty(mPlacementId)) {
                MediationAdError adError = new MediationAdError(ErrorCode.PLACEMENTID_EMPTY.code, ErrorCode.PLACEMENTID_EMPTY.message);
                fail(adError, adError.code);
                return;
            }
            // The flag is cleared before the request so that a stale ready state from an earlier
            // load cannot be shown while the new ad is loading.
            isAdLoaded = false;
            loadInteractionAd(mPlacementId);
        }

        @Override
        public boolean isAdLoaded() {
            return isAdLoaded;
        }

        @Override
        public void show() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6336, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Show runs only for a loaded ad, and the flag is cleared before showing so the same
            // ad cannot be shown twice.
            if (mFullScreenVideoAd != null && isAdLoaded) {
                notifyCallShowAd();
                isAdLoaded = false;
                mFullScreenVideoAd.show();
            }
        }


        public BaiduStaticInterstitialAd(Context context,
                                         BaseCustomAdParameter loadParameter,
                                         InterstitialEventListener interstitialEventListener) {
            super(context, loadParameter, interstitialEventListener);
            this.mContext = context;
        }

        /**
         * Callbacks come from the SDK and go to the matching mediation notifications; playback and
         * video-download events are ignored.
         */
        private FullScreenVideoAd.FullScreenVideoAdListener mFullScreenVideoAdListener = new FullScreenVideoAd.FullScreenVideoAdListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAdShow() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6413, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                notifyAdDisplayed();
            }

            @Override
            public void onAdClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6414, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                notifyAdClicked();
            }

            @Override
            public void onAdClose(float playScale) {
                if (PatchProxy.proxy(new Object[]{new Float(playScale)}, this, changeQuickRedirect, false, 6415, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                notifyAdDismissed();
            }

            @Override
            public void playCompletion() {

            }

            @Override
            public void onAdSkip(float playScale) {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onAdFailed(String reason) {
                if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 6416, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                MediationAdError error = new MediationAdError(ErrorCode.UNSPECIFIED.code, ErrorCode.UNSPECIFIED.message);
                // An empty reason falls back to the UNSPECIFIED code; otherwise the SDK reason
                // becomes the error code, prefixed with "bd:" in the message. The reason passed to
                // fail always carries the prefix, even when it is empty.
                if (!TextUtils.isEmpty(reason)) {
                    error = new MediationAdError(reason, "unknow", "bd:" + reason, "unknow");
                }
                fail(error, "bd:" + reason);
            }


            @Override
            public void onAdLoaded() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6417, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The flag must be set before succeed so that listeners reacting to success
                // already see isAdLoaded() as true.
                isAdLoaded = true;
                // The instance passed here is the one built in loadInteractionAd, which becomes
                // the content through onHulkAdSucceed.
                succeed(mFullScreenVideoAd);
            }
        };


        @Override
        public boolean isExpired() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6337, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            return super.isExpired();
        }

        @Override
        public void onHulkAdDestroy() {
            // Dropping the reference also stops show() from doing anything after destruction.
            if (mFullScreenVideoAd != null) {
                mFullScreenVideoAd = null;
            }
        }

        private void loadInteractionAd(String codeId) {
            if (PatchProxy.proxy(new Object[]{codeId}, this, changeQuickRedirect, false, 6338, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // This repeats the placement check from onHulkAdLoad so the method still fails cleanly
            // if it is called by some other path.
            if (TextUtils.isEmpty(codeId)) {
                MediationAdError adError = new MediationAdError(ErrorCode.PLACEMENTID_EMPTY.code, ErrorCode.PLACEMENTID_EMPTY.message);
                fail(adError, adError.code);
                return;
            }
            //创建全屏视频 FullScreenVideoAd 实例。
            mFullScreenVideoAd = new FullScreenVideoAd(mContext, codeId, mFullScreenVideoAdListener);
            //发送广告请求，加载广告。
            mFullScreenVideoAd.load();
        }

        @Override
        public void setContentAd(Object ad) {
            if (PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 6339, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // The overload taking FullScreenVideoAd is chosen here; a non-FullScreenVideoAd
            // argument throws ClassCastException.
            setContentAd((FullScreenVideoAd) ad);
        }

        @Override
        public AbstractInterstitialAd onHulkAdSucceed(Object ad) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 6340, new Class[]{Object.class}, AbstractInterstitialAd.class);
            if (proxy.isSupported) {
                return (AbstractInterstitialAd) proxy.result;
            }
            // Delegates to the typed overload, which stores the ad and returns this wrapper.
            return onHulkAdSucceed((FullScreenVideoAd) ad);
        }
    }
}
