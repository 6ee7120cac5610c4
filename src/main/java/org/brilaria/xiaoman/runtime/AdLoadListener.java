package org.brilaria.xiaoman.runtime;

import kotlin.jvm.internal.Intrinsics;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdSource;
import com.ads.sdk.RewardAdErrorCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Receives load results for one reward video and forwards them to the caller's listener, tagging
 * each with the loader's strategy.
 */
public final class AdLoadListener implements RewardAdErrorCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdEventListener listener;
    /**
     * Tracks whether the reward was granted during the current showing; read when the ad is
     * dismissed.
     */
    public boolean rewarded;
    public final RewardVideoLoader loader;

    public AdLoadListener(RewardVideoLoader loader, AdEventListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    public static final void setRewarded(AdLoadListener loadListener, boolean rewarded) {
        loadListener.rewarded = rewarded;
    }

    public static final boolean isRewarded(AdLoadListener loadListener) {
        return loadListener.rewarded;
    }

    /** The whole load failed: every source was asked and none filled. */
    @Override
    public void onAdError(MediationAdError errorCode) {
        Class[] clsArr = new Class[1];
        clsArr[0] = MediationAdError.class;
        if (PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, false, 1582, clsArr, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        Logger.logWarn$default(RewardVideoLoader.getLogger(this.loader), "onAdFailLast: " + errorCode, (Throwable) null, 2, (Object) null);
        this.listener.setVideoError(RewardVideoLoader.getStrategy(this.loader));
    }

    @Override
    public void fail(MediationAdError errorCode, AdSource adSource) {
        Class[] clsArr = new Class[2];
        clsArr[0] = MediationAdError.class;
        clsArr[1] = AdSource.class;
        if (PatchProxy.proxy(new Object[]{errorCode, adSource}, this, changeQuickRedirect, false, 1583, clsArr, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        Logger.logWarn$default(RewardVideoLoader.getLogger(this.loader), "onAdFail: " + errorCode, (Throwable) null, 2, (Object) null);
    }

    @Override
    public void succeed(AdSource adSource) {
        Class[] clsArr = new Class[1];
        clsArr[0] = AdSource.class;
        if (PatchProxy.proxy(new Object[]{adSource}, this, changeQuickRedirect, false, 1586, clsArr, Void.TYPE).isSupported) {
            return;
        }
        Logger.logDebug$default(RewardVideoLoader.getLogger(this.loader), "onRealRequest: " + adSource, (Throwable) null, 2, (Object) null);
    }

    @Override
    public void notifyState(org.lorvaria.mediation.core.base.AdResult adResult, boolean z) {
        Class[] clsArr = new Class[2];
        clsArr[0] = org.lorvaria.mediation.core.base.AdResult.class;
        clsArr[1] = Boolean.TYPE;
        if (!PatchProxy.proxy(new Object[]{adResult, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1585, clsArr, Void.TYPE).isSupported) {
            handleAdLoaded((org.lorvaria.mediation.openapi.RewardAd) adResult, z);
        }
    }

    /**
     * Notifies onLoaded, then shows the ad immediately. rewarded is cleared before the interaction
     * listener is attached so a previous showing's reward cannot leak into this one.
     */
    public void handleAdLoaded(org.lorvaria.mediation.openapi.RewardAd rewardVideoAd, boolean z) {
        Class[] clsArr = new Class[2];
        clsArr[0] = org.lorvaria.mediation.openapi.RewardAd.class;
        clsArr[1] = Boolean.TYPE;
        if (PatchProxy.proxy(new Object[]{rewardVideoAd, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1584, clsArr, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(rewardVideoAd, "ad");
        Logger.logDebug$default(RewardVideoLoader.getLogger(this.loader), "onAdLoaded: " + rewardVideoAd, (Throwable) null, 2, (Object) null);
        this.listener.setVideoLoad(RewardVideoLoader.getStrategy(this.loader));
        this.rewarded = false;
        rewardVideoAd.setEventListener(new AdInteractionListener(this, rewardVideoAd));
        rewardVideoAd.show();
    }
}
