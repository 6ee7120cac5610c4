package org.lorvaria.mediation.baidu.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.ads.sdk.AbstractAd;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdEventListener;
import com.ads.sdk.AdvertiserInfo;
import com.ads.sdk.AdFormat;
import com.ads.sdk.ErrorCode;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.core.base.BaseCustomAdParameter;
import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.base.AdLoadCallback;
import org.lorvaria.mediation.openapi.RewardItem;

/**
 * Adapter that plugs the Baidu reward video SDK into the mediation layer. Each loadAd call
 * replaces mBaiduStaticRewardAd, so destroy only reaches the most recent request.
 */
public class BaiduRewardAd extends BaseCustomNetWork {
    private BaiduStaticRewardAd mBaiduStaticRewardAd;
    private static final boolean DEBUG = false;
    private static final String TAG = "Hulk.BaiduRewardAd";
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void loadAd(Context context, BaseAdParameter baseAdParameter, AdLoadCallback adCallback) {
        // When PatchProxy reports the call as supported, the patch has already run and this body
        // is skipped. The methods below open with the same guard.
        if (PatchProxy.proxy(new Object[]{context, baseAdParameter, adCallback}, this, changeQuickRedirect, false, 6439, new Class[]{Context.class, BaseAdParameter.class, AdLoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both casts assume the caller passes a BaseCustomAdParameter and a callback that is also
        // an AdEventListener. Anything else throws ClassCastException here.
        loadAd(context, (BaseCustomAdParameter) baseAdParameter, (AdEventListener) adCallback);
    }

    @Override
    public boolean isSupport() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6436, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // forName throws rather than returning null when the class is absent, so the catch is
            // what yields false. Catching Throwable also covers linkage errors when the SDK is
            // only partly present.
            if (Class.forName("com.baidu.mobads.sdk.api.RewardVideoAd") != null) {
                return true;
            }
        } catch (Throwable unused) {
        }
        return false;
    }


    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6435, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Registers the source tags through the base class before the Baidu SDK itself is
        // initialised.
        super.init(context);
        BaiduInitHelper.init(context);
    }

    public void loadAd(Context context, BaseCustomAdParameter baseCustomAdParameter, AdEventListener adEventListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, baseCustomAdParameter, adEventListener}, this, changeQuickRedirect, false, 6437, new Class[]{Context.class, BaseCustomAdParameter.class, AdEventListener.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The previous wrapper is overwritten without being destroyed.
        this.mBaiduStaticRewardAd = new BaiduStaticRewardAd(context, baseCustomAdParameter, adEventListener);
        this.mBaiduStaticRewardAd.load();
    }

    @Override
    public void destroy() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6438, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (this.mBaiduStaticRewardAd != null) {
            this.mBaiduStaticRewardAd.destroy();
        }
    }

    @Override
    public String getSourceParseTag() {
        // Passed together with "bd" to SourceIdResolver.cacheAdInfo by the base init.
        return "bdr";
    }

    @Override
    public String getSourceTag() {
        return "bd";
    }

    /**
     * Wraps one RewardVideoAd request. isAdLoad is true only between a video download success and
     * the next show or load.
     */
    public static class BaiduStaticRewardAd extends AbstractAd {
        public static ChangeQuickRedirect changeQuickRedirect;
        private RewardVideoAd mRewardVideoAd;
        private boolean isAdLoad = false;

        private RewardVideoAd.RewardVideoAdListener rewardVideoAdListener = new RewardVideoAd.RewardVideoAdListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAdShow() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6429, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                notifyAdDisplayed();
            }

            @Override
            public void onAdClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6430, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                notifyAdClicked();
            }

            @Override
            public void onAdClose(float f) {
                if (PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 6431, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The float given on close is ignored.
                notifyAdDismissed();
            }

            @Override
            public void onAdFailed(String reason) {
                if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 6432, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Every Baidu failure maps to UNSPECIFIED. Baidu's own message survives only in
                // the "bd:"-prefixed text.
                MediationAdError adError = new MediationAdError(ErrorCode.UNSPECIFIED.code, ErrorCode.UNSPECIFIED.message);
                fail(adError, "bd:" + reason);
            }

            @Override
            public void onAdSkip(float f) {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onVideoDownloadSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6433, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Success is reported on video download, not on onAdLoaded. The flag is set before
                // succeed so listeners that call isAdLoaded from inside succeed already see true.
                isAdLoad = true;
                succeed(mRewardVideoAd);
            }

            @Override
            public void playCompletion() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6434, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The reward fires on playback completion with an empty RewardItem.
                notifyRewarded(new RewardItem());
            }

            @Override
            public void onAdLoaded() {

            }
        };

        @Override
        public AbstractAd onHulkAdSucceed(Object ad) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 6380, new Class[]{Object.class}, AbstractAd.class);
            if (proxy.isSupported) {
                return (AbstractAd) proxy.result;
            }
            // Bridges the untyped call to the RewardVideoAd overload. Any other object type throws
            // ClassCastException.
            return onHulkAdSucceed((RewardVideoAd) ad);
        }

        @Override
        public void setContentAd(Object ad) {
            if (PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 6379, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            setContentAd((RewardVideoAd) ad);
        }

        public BaiduStaticRewardAd(Context context, BaseCustomAdParameter baseCustomAdParameter, AdEventListener adEventListener) {
            super(context, baseCustomAdParameter, adEventListener);
            // This context is later used for the app key lookup, lazy SDK init and the
            // RewardVideoAd constructor.
            this.mContext = context;
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_INTERSTITIAL;
        }

        @Override
        public AdvertiserInfo getResolveAdData() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6375, new Class[0], AdvertiserInfo.class);
            if (proxy.isSupported) {
                return (AdvertiserInfo) proxy.result;
            }
            // Resolved once and cached. It is built from whatever mRewardVideoAd holds at the
            // first call and is not rebuilt after later loads.
            if (this.mResolveAdData == null) {
                this.mResolveAdData = BaiduInitHelper.getBaiduStaticRewardAdvertiserInfo(this.mRewardVideoAd, this.mBaseAdParameter);
            }
            return this.mResolveAdData;
        }

        @Override
        public void onHulkAdLoad() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6376, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Checks run in order: placement id, then app key, then SDK init. The first failing
            // check ends the load with its own error code.
            if (TextUtils.isEmpty(this.mPlacementId)) {
                MediationAdError adError = new MediationAdError(ErrorCode.PLACEMENTID_EMPTY.code, ErrorCode.PLACEMENTID_EMPTY.message);
                fail(adError, adError.code);
                return;
            }
            String appKey = BaiduInitHelper.getAppKey(this.mContext);
            if (TextUtils.isEmpty(appKey)) {
                MediationAdError notInitError = new MediationAdError(ErrorCode.AD_SDK_NOT_INIT.code, ErrorCode.AD_SDK_NOT_INIT.message);
                fail(notInitError, notInitError.code);
                return;
            }
            // Covers the case where init() was never called on the outer adapter.
            if (!BaiduInitHelper.getInitStatus()) {
                BaiduInitHelper.init(this.mContext);
            }
            // Cleared before the new request so an ad from an earlier load cannot be shown while
            // this one is pending.
            isAdLoad = false;
            loadRewardAd(this.mPlacementId);
        }

        public AbstractAd<RewardVideoAd> onHulkAdSucceed(RewardVideoAd rewardVideoAd) {
            this.mRewardVideoAd = rewardVideoAd;
            return this;
        }

        public void setContentAd(RewardVideoAd rewardVideoAd) {
        }

        @Override
        public boolean onHulkAdError(MediationAdError adError) {
            return false;
        }

        @Override
        public void onHulkAdDestroy() {
        }

        @Override
        public boolean isAdLoaded() {
            return isAdLoad;
        }

        @Override
        public void show() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6377, new Class[0], Void.TYPE);
            if (!proxy.isSupported) {
                // With no downloaded ad, show does nothing and reports no error.
                if (this.mRewardVideoAd == null || !isAdLoad) {
                } else {
                    notifyCallShowAd();
                    this.mRewardVideoAd.show();
                    // One show per load: isAdLoaded stays false until the next download success.
                    isAdLoad = false;
                }
            }
        }

        private void loadRewardAd(String adPlaceId) {
            if (PatchProxy.proxy(new Object[]{adPlaceId}, this, changeQuickRedirect, false, 6378, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null mAdSize fails the load before any SDK request is made.
            if (this.mAdSize == null) {
                MediationAdError adError = new MediationAdError(ErrorCode.ADSIZE_EMPTY.code, ErrorCode.ADSIZE_EMPTY.message);
                fail(adError, adError.code);
                return;
            }
            this.mRewardVideoAd = new RewardVideoAd(this.mContext, adPlaceId, this.rewardVideoAdListener, false);
            this.mRewardVideoAd.load();
        }

        @Override
        public long getExpiredTime() {
            // Read as milliseconds, 3,600,000 is one hour, longer than the 2,700,000 default
            // expireTime in BaseAdParameter.
            return 3600000;
        }
    }
}
