package org.brilaria.xiaoman.runtime;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handle returned from loadAd; shows the ad only if the SDK reports it ready.
 */
public final class RewardPresenter implements AdHandle {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final org.lorvaria.mediation.openapi.RewardAd ad;

    public RewardPresenter(org.lorvaria.mediation.openapi.RewardAd rewardVideoAd) {
        this.ad = rewardVideoAd;
    }

    @Override
    public void onAdEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        org.lorvaria.mediation.openapi.RewardAd rewardVideoAd = this.ad;
        // When the ad is not ready, show does nothing and gives no signal.
        org.lorvaria.mediation.openapi.RewardAd readyAd = rewardVideoAd.isAdLoaded() ? rewardVideoAd : null;
        if (readyAd != null) {
            readyAd.show();
        }
    }
}
