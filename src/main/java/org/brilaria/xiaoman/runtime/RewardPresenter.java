package org.brilaria.xiaoman.runtime;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handle returned from loadAd; shows the ad only if the SDK reports it ready.
 */
public final class RewardPresenter implements AdHandle {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final org.lorvaria.mediation.openapi.o_2 ad;

    public RewardPresenter(org.lorvaria.mediation.openapi.o_2 rewardVideoAd) {
        this.ad = rewardVideoAd;
    }

    @Override
    public void onAdEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        org.lorvaria.mediation.openapi.o_2 rewardVideoAd = this.ad;
        // When the ad is not ready, show does nothing and gives no signal.
        org.lorvaria.mediation.openapi.o_2 readyAd = rewardVideoAd.b() ? rewardVideoAd : null;
        if (readyAd != null) {
            readyAd.c();
        }
    }
}
