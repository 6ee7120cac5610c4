package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.openapi.RewardItem;

public abstract class AbstractRewardAd extends BaseAd<AdDisplayListener, BaseAdParameter> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isRecorded;

    public abstract void recordReward();

    AbstractRewardAd() {
    }

    public void notifyRewarded(RewardItem reward) {
        // A Robust patch that supports this method replaces the whole body, including the one-time
        // reward recording below.
        if (PatchProxy.proxy(new Object[]{reward}, this, changeQuickRedirect, false, 7617, new Class[]{RewardItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The reward is recorded at most once per ad, but the listener is told on every call.
        if (!isRecorded) {
            isRecorded = true;
            recordReward();
        }
        // The listener only hears about rewards if it implements AdDisplayListener.
        if (mEventListener != null && (mEventListener instanceof AdDisplayListener)) {
            mEventListener.onAdReady(reward);
        }
    }

    public boolean isRewarded() {
        return isRecorded;
    }

}
