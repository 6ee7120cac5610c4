package org.lorvaria.mediation.core.base;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Empty base that bounds the result type of AdStateCallback.
 */
public abstract class AdResult {

    public static ChangeQuickRedirect changeQuickRedirect;

    /** Releases the loaded ad; each kind of result (native, splash, interstitial, reward) has one. */
    public abstract void destroy();
}
