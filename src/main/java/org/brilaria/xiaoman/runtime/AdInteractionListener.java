package org.brilaria.xiaoman.runtime;

import kotlin.jvm.internal.Intrinsics;
import com.ads.sdk.AdDisplayListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maps showing events of a single reward video to the caller's listener, using the reward flag
 * kept in the owning AdLoadListener.
 */
public final class AdInteractionListener implements AdDisplayListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final org.lorvaria.mediation.openapi.RewardAd ad;
    public final AdLoadListener loadListener;

    public AdInteractionListener(AdLoadListener loadListener, org.lorvaria.mediation.openapi.RewardAd rewardVideoAd) {
        this.loadListener = loadListener;
        this.ad = rewardVideoAd;
    }

    @Override
    public void onAdClosed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1646, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.logDebug$default(RewardVideoLoader.getLogger(this.loadListener.loader), "onAdDismissed: isPlaySuccess: " + AdLoadListener.isRewarded(this.loadListener), (Throwable) null, 2, (Object) null);
        if (AdLoadListener.isRewarded(this.loadListener)) {
            this.loadListener.listener.setVideoClose(RewardVideoLoader.getStrategy(this.loadListener.loader));
        } else {
            this.loadListener.listener.setVideoSkip(RewardVideoLoader.getStrategy(this.loadListener.loader));
        }
    }

    @Override
    public void onAdReady(org.lorvaria.mediation.openapi.RewardItem rewardTerm) {
        Class[] clsArr = new Class[1];
        clsArr[0] = org.lorvaria.mediation.openapi.RewardItem.class;
        if (PatchProxy.proxy(new Object[]{rewardTerm}, this, changeQuickRedirect, false, 1645, clsArr, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(rewardTerm, "term");
        Logger.logDebug$default(RewardVideoLoader.getLogger(this.loadListener.loader), "onRewarded: " + this.ad, (Throwable) null, 2, (Object) null);
        AdLoadListener.setRewarded(this.loadListener, true);
    }

    @Override
    public void onAdShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.logDebug$default(RewardVideoLoader.getLogger(this.loadListener.loader), "onAdImpressed", (Throwable) null, 2, (Object) null);
        this.loadListener.listener.setVideoExposeComplete(RewardVideoLoader.getStrategy(this.loadListener.loader));
    }

    @Override
    public void onAdClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.logDebug$default(RewardVideoLoader.getLogger(this.loadListener.loader), "onAdClicked", (Throwable) null, 2, (Object) null);
        this.loadListener.listener.setVideoClickComplete(RewardVideoLoader.getStrategy(this.loadListener.loader));
    }
}
