package org.lorvaria.mediation.ssp;

import android.content.Context;
import android.text.TextUtils;

import com.ads.sdk.AbstractAd;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.AdEventListener;
import com.ads.sdk.AdFormat;
import com.ads.sdk.SspAdConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.AdLoadCallback;
import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.core.base.BaseCustomAdParameter;
import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.openapi.RewardItem;
import org.lorvaria.mediation.ssp.init.MeiShuInit;
import org.lorvaria.ssplib.RewardAdLoadListener;
import org.lorvaria.ssplib.SspAd;
import org.lorvaria.ssplib.bh;

/**
 * Mediation adapter for reward ads from the "ssp" source. Each loadAd call replaces the held ad,
 * so destroy() reaches only the most recent one.
 */
public class MeishuReward extends BaseCustomNetWork {

    private static final String TAG = "Hulk." + MeishuReward.class.getSimpleName();
    private static final boolean DEBUG = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    private MeishuStaticRewardAd mMeishuStaticRewardAd;

    @Override
    public void loadAd(Context context, BaseAdParameter adParameter, AdLoadCallback adLoadListener) {
        // If a Robust patch supplies this method, the patch's result stands and the body below is
        // skipped. Every method here with a PatchProxy call follows the same pattern.
        if (PatchProxy.proxy(new Object[]{context, adParameter, adLoadListener}, this, changeQuickRedirect, false, 7010, new Class[]{Context.class, BaseAdParameter.class, AdLoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // These casts need a BaseCustomAdParameter and a callback that also implements
        // AdEventListener. Any other type throws ClassCastException here.
        loadAd(context, (BaseCustomAdParameter) adParameter, (AdEventListener) adLoadListener);
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7006, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.init(context);
        // super.init runs first, then the SSP SDK is initialised through the MeiShuInit instance
        // for this context.
        MeiShuInit.getInstance(context).initSsp();
    }

    @Override
    public boolean isSupport() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7007, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // Any Throwable from the lookup, such as a missing class or a linkage error, counts as
            // unsupported.
            if (Class.forName("org.lorvaria.ssplib.bh") != null) {
                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }

    public void loadAd(Context context, BaseCustomAdParameter baseCustomAdParameter, AdEventListener adEventListener) {
        if (PatchProxy.proxy(new Object[]{context, baseCustomAdParameter, adEventListener}, this, changeQuickRedirect, false, 7008, new Class[]{Context.class, BaseCustomAdParameter.class, AdEventListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Overwrites any earlier ad held by this adapter.
        this.mMeishuStaticRewardAd = new MeishuStaticRewardAd(context, baseCustomAdParameter, adEventListener);
        this.mMeishuStaticRewardAd.load();
    }

    public static class MeishuStaticRewardAd extends AbstractAd {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean isLoaded;
        private SspAd mRewardAd;
        private bh rewardAdLoader;
        private Context mContext;

        @Override
        public AbstractAd onHulkAdSucceed(Object ad) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 7044, new Class[]{Object.class}, AbstractAd.class);
            // Bridges the untyped callback to the typed one, so ad must be an SspAd.
            return proxy.isSupported ? (AbstractAd) proxy.result : onHulkAdSucceed((SspAd) ad);
        }

        @Override
        public void setContentAd(Object ad) {
            if (PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 7043, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            setContentAd((SspAd) ad);
        }

        public MeishuStaticRewardAd(Context context, BaseCustomAdParameter baseCustomAdParameter, AdEventListener adEventListener) {
            super(context, baseCustomAdParameter, adEventListener);
            this.mContext = context;
        }

        public void setContentAd(SspAd sspAd) {
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_REWARD;
        }

        @Override
        public void onHulkAdLoad() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7038, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // A null or empty placement id fails before any loader is built. rewardAdLoader then
            // stays null, and onHulkAdDestroy skips the cancel.
            if (TextUtils.isEmpty(getPlacementId())) {
                MediationAdError adError = new MediationAdError(ErrorCode.PLACEMENTID_EMPTY.code, ErrorCode.PLACEMENTID_EMPTY.message);
                fail(adError, adError.code);
                return;
            }
            // A non-empty config value for this placement selects the four-argument constructor. A
            // null or empty value selects the three-argument one.
            String targetPackage = SspAdConfig.getInstance(this.mContext).getTargetPackageName(getPlacementId());
            if (TextUtils.isEmpty(targetPackage)) {
                this.rewardAdLoader = new bh(this.mContext, this.mBaseAdParameter.adPositionId, getPlacementId());
            } else {
                this.rewardAdLoader = new bh(this.mContext, this.mBaseAdParameter.adPositionId, getPlacementId(), targetPackage);
            }
            loadRewardAd();
        }

        public AbstractAd<SspAd> onHulkAdSucceed(SspAd sspAd) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sspAd}, this, changeQuickRedirect, false, 7039, new Class[]{SspAd.class}, AbstractAd.class);
            if (proxy.isSupported) {
                return (AbstractAd) proxy.result;
            }
            // The expire time is copied from the loaded ad onto the shared parameter, and this
            // same instance is returned.
            this.mBaseAdParameter.expireTime = sspAd.getExpireTime();
            return this;
        }

        @Override
        public boolean isAdLoaded() {
            return this.isLoaded;
        }

        @Override
        public void show() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7040, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Calling show() before a successful load does nothing: no show notification is sent
            // and no error is raised.
            if (this.mRewardAd != null) {
                // The show notification fires before the ad's own show() is called.
                notifyCallShowAd();
                this.mRewardAd.show();
            }
        }

        @Override
        public void onHulkAdDestroy() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7041, new Class[0], Void.TYPE).isSupported || this.rewardAdLoader == null) {
                return;
            }
            this.rewardAdLoader.cancel();
        }

        private void loadRewardAd() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7042, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            this.rewardAdLoader.load(new RewardAdLoadListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void loadSuccess(SspAd sspAd) {
                    if (PatchProxy.proxy(new Object[]{sspAd}, this, changeQuickRedirect, false, 6997, new Class[]{SspAd.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // isLoaded and mRewardAd are set before succeed(). A listener that reacts to
                    // success by calling show() therefore finds the ad ready.
                    MeishuStaticRewardAd.this.isLoaded = true;
                    MeishuStaticRewardAd.this.mRewardAd = sspAd;
                    MeishuStaticRewardAd.this.succeed(MeishuStaticRewardAd.this.mRewardAd);
                    // These fields are copied only when both the parameter and the ad info are
                    // non-null. Because they are written after succeed(), success callbacks still
                    // see the earlier values.
                    if (!(MeishuStaticRewardAd.this.mBaseAdParameter == null || sspAd.getAdInfo() == null)) {
                        MeishuStaticRewardAd.this.mBaseAdParameter.sourceTypeTag = sspAd.getAdInfo().getSourceParseTag();
                        MeishuStaticRewardAd.this.mBaseAdParameter.cacheKey = sspAd.getAdInfo().getCacheKey();
                        MeishuStaticRewardAd.this.mBaseAdParameter.bidPrice = sspAd.getAdInfo().getBidPrice();
                    }
                    // The event listener is attached only after succeed() has returned. Each SDK
                    // event is forwarded to exactly one notify call.
                    MeishuStaticRewardAd.this.mRewardAd.setRewardListener(new org.lorvaria.ssplib.AdEventListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAdDisplay() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7031, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            MeishuStaticRewardAd.this.notifyAdDisplayed();
                        }

                        @Override
                        public void onAdClose() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7032, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            MeishuStaticRewardAd.this.notifyAdDismissed();
                        }

                        @Override
                        public void onAdClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7033, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            MeishuStaticRewardAd.this.notifyAdClicked();
                        }

                        @Override
                        public void onAdReward() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7030, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // The reward is reported with a freshly constructed RewardItem; no
                            // field of it is set here.
                            RewardItem rewardInfo = new RewardItem();
                            MeishuStaticRewardAd.this.notifyRewarded(rewardInfo);
                        }
                    });
                }

                @Override
                public void loadFailed(String message, int code) {
                    if (PatchProxy.proxy(new Object[]{message, new Integer(code)}, this, changeQuickRedirect, false, 6998, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    MeishuStaticRewardAd.this.isLoaded = false;
                    // The code is mapped through MeiShuInit, and the message keeps the raw values.
                    // For example, code 3 with "timeout" gives "ssp:3:timeout".
                    MeishuStaticRewardAd.this.fail(MeiShuInit.getErrorCode(code, message), "ssp:" + code + ":" + message);
                }
            });
        }

        @Override
        public long getExpiredTime() {
            return 0;
        }

        @Override
        public boolean onHulkAdError(MediationAdError adError) {
            return false;
        }
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7009, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mMeishuStaticRewardAd != null) {
            this.mMeishuStaticRewardAd.destroy();
        }
    }

    @Override
    public String getSourceParseTag() {
        // The parse tag "sspr" identifies the reward format, while the source tag "ssp" is shared.
        return "sspr";
    }

    @Override
    public String getSourceTag() {
        return "ssp";
    }
}
