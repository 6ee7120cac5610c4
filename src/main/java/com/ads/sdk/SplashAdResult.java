package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.lorvaria.mediation.core.base.BaseAdParameter;

/**
 * Parameter object for RewardAd. toString uses BaseAdParameter's output unless changeQuickRedirect
 * supplies a replacement.
 */
public class SplashAdResult extends BaseAdParameter {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7359, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7359, new Class[0], String.class);
        } else {
            return super.toString();
        }
    }
}
